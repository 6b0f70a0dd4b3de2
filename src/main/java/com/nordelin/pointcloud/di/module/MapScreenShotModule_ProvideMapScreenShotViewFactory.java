/*
 * Delivers the view held by a MapScreenShotModule through Dagger's Factory interface. get() reads
 * it from the module each time and refuses a null value.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.MapScreenShotContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapScreenShotModule_ProvideMapScreenShotViewFactory
    implements Factory<MapScreenShotContract.View> {
  private final MapScreenShotModule module;

  public MapScreenShotModule_ProvideMapScreenShotViewFactory(MapScreenShotModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MapScreenShotContract.View get() {
    // Throws NullPointerException with this message when the module holds a null view, because the
    // provide method is not marked as allowed to return null.
    return Preconditions.checkNotNull(
        module.provideMapScreenShotView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapScreenShotContract.View> create(MapScreenShotModule module) {
    return new MapScreenShotModule_ProvideMapScreenShotViewFactory(module);
  }

  /** Proxies {@link MapScreenShotModule#provideMapScreenShotView()}. */
  public static MapScreenShotContract.View proxyProvideMapScreenShotView(
      MapScreenShotModule instance) {
    return instance.provideMapScreenShotView();
  }
}
