/*
 * Dagger factory for the withdrawal-apply View. get() returns the View the module was built with,
 * and create() wraps a module. The static proxy reads the View without the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalApplyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalApplyModule_ProvideWithdrawalApplyViewFactory implements Factory<WithdrawalApplyContract.View> {
  private final WithdrawalApplyModule module;

  public WithdrawalApplyModule_ProvideWithdrawalApplyViewFactory(WithdrawalApplyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WithdrawalApplyContract.View get() {
    // If the module was constructed with a null View, injection fails here with
    // NullPointerException instead of handing null to the presenter.
    return Preconditions.checkNotNull(
        module.provideWithdrawalApplyView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalApplyContract.View> create(WithdrawalApplyModule module) {
    return new WithdrawalApplyModule_ProvideWithdrawalApplyViewFactory(module);
  }

  /** Proxies {@link WithdrawalApplyModule#provideWithdrawalApplyView()}. */
  public static WithdrawalApplyContract.View proxyProvideWithdrawalApplyView(
      WithdrawalApplyModule instance) {
    return instance.provideWithdrawalApplyView();
  }
}
