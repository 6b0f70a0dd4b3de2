/*
 * Presents FaroControlModule.provideFaroControlView as a Dagger Factory. Each get() asks the
 * module for its stored view and throws if the view is null. The static create and proxy methods
 * offer construction and a direct call to the module.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.FaroControlContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaroControlModule_ProvideFaroControlViewFactory implements Factory<FaroControlContract.View> {
  private final FaroControlModule module;

  public FaroControlModule_ProvideFaroControlViewFactory(FaroControlModule module) {
    // Evaluated only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FaroControlContract.View get() {
    // Turns a null view from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFaroControlView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaroControlContract.View> create(FaroControlModule module) {
    return new FaroControlModule_ProvideFaroControlViewFactory(module);
  }

  /** Proxies {@link FaroControlModule#provideFaroControlView()}. */
  public static FaroControlContract.View proxyProvideFaroControlView(FaroControlModule instance) {
    return instance.provideFaroControlView();
  }
}
