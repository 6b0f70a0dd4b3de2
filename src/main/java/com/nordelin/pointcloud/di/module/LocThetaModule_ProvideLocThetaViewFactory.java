/*
 * Exposes the view stored in a LocThetaModule as a Dagger Factory. Each get() asks the module
 * again, so the result matches whatever view the module was built with.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LocThetaContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocThetaModule_ProvideLocThetaViewFactory implements Factory<LocThetaContract.View> {
  private final LocThetaModule module;

  public LocThetaModule_ProvideLocThetaViewFactory(LocThetaModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocThetaContract.View get() {
    // A null view makes this throw NullPointerException with the given message, because the
    // provide method carries no nullable marker.
    return Preconditions.checkNotNull(
        module.provideLocThetaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocThetaContract.View> create(LocThetaModule module) {
    return new LocThetaModule_ProvideLocThetaViewFactory(module);
  }

  /** Proxies {@link LocThetaModule#provideLocThetaView()}. */
  public static LocThetaContract.View proxyProvideLocThetaView(LocThetaModule instance) {
    return instance.provideLocThetaView();
  }
}
