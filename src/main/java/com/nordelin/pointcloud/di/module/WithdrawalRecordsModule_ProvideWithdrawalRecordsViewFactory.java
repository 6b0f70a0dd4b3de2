/*
 * Dagger factory for the withdrawal-records View. get() returns the module's View and rejects
 * null. create() wraps a module, and the static proxy returns the View without checking it.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalRecordsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalRecordsModule_ProvideWithdrawalRecordsViewFactory implements Factory<WithdrawalRecordsContract.View> {
  private final WithdrawalRecordsModule module;

  public WithdrawalRecordsModule_ProvideWithdrawalRecordsViewFactory(
      WithdrawalRecordsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WithdrawalRecordsContract.View get() {
    // A null View in the module fails injection here rather than reaching the presenter as null.
    return Preconditions.checkNotNull(
        module.provideWithdrawalRecordsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalRecordsContract.View> create(WithdrawalRecordsModule module) {
    return new WithdrawalRecordsModule_ProvideWithdrawalRecordsViewFactory(module);
  }

  /** Proxies {@link WithdrawalRecordsModule#provideWithdrawalRecordsView()}. */
  public static WithdrawalRecordsContract.View proxyProvideWithdrawalRecordsView(
      WithdrawalRecordsModule instance) {
    return instance.provideWithdrawalRecordsView();
  }
}
