/*
 * Dagger factory for the withdrawal View. get() returns the module's stored View or throws if it
 * is null. create() wraps a module, and the proxy reads the View unchecked.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalModule_ProvideWithdrawalViewFactory implements Factory<WithdrawalContract.View> {
  private final WithdrawalModule module;

  public WithdrawalModule_ProvideWithdrawalViewFactory(WithdrawalModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WithdrawalContract.View get() {
    // A module built with a null View makes every injection of the View fail here.
    return Preconditions.checkNotNull(
        module.provideWithdrawalView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalContract.View> create(WithdrawalModule module) {
    return new WithdrawalModule_ProvideWithdrawalViewFactory(module);
  }

  /** Proxies {@link WithdrawalModule#provideWithdrawalView()}. */
  public static WithdrawalContract.View proxyProvideWithdrawalView(WithdrawalModule instance) {
    return instance.provideWithdrawalView();
  }
}
