/*
 * Supplies RTABMapContract.View by returning the view held by RTABMapModule: get() rejects a null,
 * create() builds the factory, and the static proxy reads the module without any check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.RTABMapContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RTABMapModule_ProvideRTABMapViewFactory implements Factory<RTABMapContract.View> {
  private final RTABMapModule module;

  public RTABMapModule_ProvideRTABMapViewFactory(RTABMapModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RTABMapContract.View get() {
    // Throws NullPointerException with this message if the module was built with a null view.
    return Preconditions.checkNotNull(module.provideRTABMapView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RTABMapContract.View> create(RTABMapModule module) {
    return new RTABMapModule_ProvideRTABMapViewFactory(module);
  }

  /** Proxies {@link RTABMapModule#provideRTABMapView()}. */
  public static RTABMapContract.View proxyProvideRTABMapView(RTABMapModule instance) {
    return instance.provideRTABMapView();
  }
}
