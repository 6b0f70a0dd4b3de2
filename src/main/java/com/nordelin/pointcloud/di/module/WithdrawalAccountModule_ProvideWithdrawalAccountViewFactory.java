/*
 * Supplies WithdrawalAccountContract.View by returning the view WithdrawalAccountModule was
 * constructed with, so each get yields that same object. create wraps the constructor. The proxy
 * method reads the module's view without the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalAccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalAccountModule_ProvideWithdrawalAccountViewFactory
    implements Factory<WithdrawalAccountContract.View> {
  private final WithdrawalAccountModule module;

  public WithdrawalAccountModule_ProvideWithdrawalAccountViewFactory(
      WithdrawalAccountModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WithdrawalAccountContract.View get() {
    // A null view stored in the module turns each get into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideWithdrawalAccountView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalAccountContract.View> create(WithdrawalAccountModule module) {
    return new WithdrawalAccountModule_ProvideWithdrawalAccountViewFactory(module);
  }

  /** Proxies {@link WithdrawalAccountModule#provideWithdrawalAccountView()}. */
  public static WithdrawalAccountContract.View proxyProvideWithdrawalAccountView(
      WithdrawalAccountModule instance) {
    return instance.provideWithdrawalAccountView();
  }
}
