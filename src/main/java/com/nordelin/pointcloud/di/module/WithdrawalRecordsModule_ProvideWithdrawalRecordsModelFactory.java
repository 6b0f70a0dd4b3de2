/*
 * Dagger factory for the withdrawal-records Model. Every get() asks modelProvider for a
 * WithdrawalRecordsModel, passes it through the module's provide method and throws on null.
 * create() builds the factory, and the static proxy calls the module directly with no null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalRecordsContract;
import com.nordelin.pointcloud.mvp.model.WithdrawalRecordsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalRecordsModule_ProvideWithdrawalRecordsModelFactory implements Factory<WithdrawalRecordsContract.Model> {
  private final WithdrawalRecordsModule module;
  private final Provider<WithdrawalRecordsModel> modelProvider;

  public WithdrawalRecordsModule_ProvideWithdrawalRecordsModelFactory(
      WithdrawalRecordsModule module, Provider<WithdrawalRecordsModel> modelProvider) {
    // These asserts are skipped unless assertions are enabled, so a null argument is normally
    // noticed only when get() dereferences it.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public WithdrawalRecordsContract.Model get() {
    // Because the provider is asked on each call, whether one Model instance is reused depends on
    // the provider. A null result throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideWithdrawalRecordsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalRecordsContract.Model> create(
      WithdrawalRecordsModule module, Provider<WithdrawalRecordsModel> modelProvider) {
    return new WithdrawalRecordsModule_ProvideWithdrawalRecordsModelFactory(module, modelProvider);
  }

  /**
   * Proxies {@link WithdrawalRecordsModule#provideWithdrawalRecordsModel(WithdrawalRecordsModel)}.
   */
  public static WithdrawalRecordsContract.Model proxyProvideWithdrawalRecordsModel(
      WithdrawalRecordsModule instance, WithdrawalRecordsModel model) {
    return instance.provideWithdrawalRecordsModel(model);
  }
}
