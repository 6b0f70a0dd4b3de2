/*
 * Wraps LocationControlModule's view provide method as a Dagger Factory. The view comes straight
 * from the module's field on every get(), with no caching in this class.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LocationControlContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationControlModule_ProvideLocationControlViewFactory
    implements Factory<LocationControlContract.View> {
  private final LocationControlModule module;

  public LocationControlModule_ProvideLocationControlViewFactory(LocationControlModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationControlContract.View get() {
    // Any null view stored in the module causes a NullPointerException here, carrying the message
    // below, instead of a null being injected into the presenter.
    return Preconditions.checkNotNull(
        module.provideLocationControlView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationControlContract.View> create(LocationControlModule module) {
    return new LocationControlModule_ProvideLocationControlViewFactory(module);
  }

  /** Proxies {@link LocationControlModule#provideLocationControlView()}. */
  public static LocationControlContract.View proxyProvideLocationControlView(
      LocationControlModule instance) {
    return instance.provideLocationControlView();
  }
}
