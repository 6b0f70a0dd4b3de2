/*
 * Builds MapScreenShotContract.Model instances for Dagger. get() fetches a MapScreenShotModel from
 * the injected provider, passes it through the module's provide method, and throws if the method
 * yields null. create() returns a new factory over the same module and provider, and the static
 * proxy invokes the provide method directly for callers holding only a module.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.MapScreenShotContract;
import com.nordelin.pointcloud.mvp.model.MapScreenShotModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapScreenShotModule_ProvideMapScreenShotModelFactory
    implements Factory<MapScreenShotContract.Model> {
  private final MapScreenShotModule module;

  private final Provider<MapScreenShotModel> modelProvider;

  public MapScreenShotModule_ProvideMapScreenShotModelFactory(
      MapScreenShotModule module, Provider<MapScreenShotModel> modelProvider) {
    // Enforced only when assertions are turned on; without them, a null module or provider is kept
    // and the failure appears in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MapScreenShotContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideMapScreenShotModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapScreenShotContract.Model> create(
      MapScreenShotModule module, Provider<MapScreenShotModel> modelProvider) {
    return new MapScreenShotModule_ProvideMapScreenShotModelFactory(module, modelProvider);
  }

  /** Proxies {@link MapScreenShotModule#provideMapScreenShotModel(MapScreenShotModel)}. */
  public static MapScreenShotContract.Model proxyProvideMapScreenShotModel(
      MapScreenShotModule instance, MapScreenShotModel model) {
    return instance.provideMapScreenShotModel(model);
  }
}
