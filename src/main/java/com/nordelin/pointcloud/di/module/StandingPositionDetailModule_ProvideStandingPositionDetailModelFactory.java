/*
 * Supplies StandingPositionDetailContract.Model by taking a StandingPositionDetailModel from its
 * provider on each get and passing it through StandingPositionDetailModule, which hands it back as
 * the contract type. No object is built here, so the provider decides whether gets share an
 * instance. create is a static route to the constructor. The proxy method invokes the module with
 * a caller's model, with no provider and no null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.StandingPositionDetailContract;
import com.nordelin.pointcloud.mvp.model.StandingPositionDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StandingPositionDetailModule_ProvideStandingPositionDetailModelFactory
    implements Factory<StandingPositionDetailContract.Model> {
  private final StandingPositionDetailModule module;
  private final Provider<StandingPositionDetailModel> modelProvider;

  public StandingPositionDetailModule_ProvideStandingPositionDetailModelFactory(
      StandingPositionDetailModule module,
      Provider<StandingPositionDetailModel> modelProvider) {
    // The assertions guard the arguments only when assertions are enabled; without them, a null
    // provider fails at the first get.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public StandingPositionDetailContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideStandingPositionDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StandingPositionDetailContract.Model> create(
      StandingPositionDetailModule module,
      Provider<StandingPositionDetailModel> modelProvider) {
    return new StandingPositionDetailModule_ProvideStandingPositionDetailModelFactory(
        module, modelProvider);
  }

  /** Proxies {@link StandingPositionDetailModule#provideStandingPositionDetailModel(StandingPositionDetailModel)}. */
  public static StandingPositionDetailContract.Model proxyProvideStandingPositionDetailModel(
      StandingPositionDetailModule instance, StandingPositionDetailModel model) {
    return instance.provideStandingPositionDetailModel(model);
  }
}
