/*
 * Supplies StandingPositionDetailContract.View by reading the view stored in
 * StandingPositionDetailModule, so each get returns the same object the module was constructed
 * with. create wraps the constructor. The proxy method returns the module's view without the null
 * check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.StandingPositionDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StandingPositionDetailModule_ProvideStandingPositionDetailViewFactory
    implements Factory<StandingPositionDetailContract.View> {
  private final StandingPositionDetailModule module;

  public StandingPositionDetailModule_ProvideStandingPositionDetailViewFactory(
      StandingPositionDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StandingPositionDetailContract.View get() {
    // If the module was given a null view, each get throws a NullPointerException with this
    // message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideStandingPositionDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StandingPositionDetailContract.View> create(StandingPositionDetailModule module) {
    return new StandingPositionDetailModule_ProvideStandingPositionDetailViewFactory(module);
  }

  /** Proxies {@link StandingPositionDetailModule#provideStandingPositionDetailView()}. */
  public static StandingPositionDetailContract.View proxyProvideStandingPositionDetailView(
      StandingPositionDetailModule instance) {
    return instance.provideStandingPositionDetailView();
  }
}
