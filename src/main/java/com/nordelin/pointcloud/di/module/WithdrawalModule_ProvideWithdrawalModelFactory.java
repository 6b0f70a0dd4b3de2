/*
 * Dagger factory for the withdrawal Model. get() obtains a WithdrawalModel from modelProvider,
 * routes it through the module's provide method and refuses null. create() pairs a module with
 * that provider, and the static proxy skips the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalContract;
import com.nordelin.pointcloud.mvp.model.WithdrawalModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalModule_ProvideWithdrawalModelFactory implements Factory<WithdrawalContract.Model> {
  private final WithdrawalModule module;
  private final Provider<WithdrawalModel> modelProvider;

  public WithdrawalModule_ProvideWithdrawalModelFactory(
      WithdrawalModule module, Provider<WithdrawalModel> modelProvider) {
    assert module != null;
    this.module = module;
    // Checked only when assertions are enabled, so production builds accept a null provider until
    // get() runs.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public WithdrawalContract.Model get() {
    // The provider is consulted on each call; a null result raises NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideWithdrawalModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalContract.Model> create(
      WithdrawalModule module, Provider<WithdrawalModel> modelProvider) {
    return new WithdrawalModule_ProvideWithdrawalModelFactory(module, modelProvider);
  }

  /** Proxies {@link WithdrawalModule#provideWithdrawalModel(WithdrawalModel)}. */
  public static WithdrawalContract.Model proxyProvideWithdrawalModel(
      WithdrawalModule instance, WithdrawalModel model) {
    return instance.provideWithdrawalModel(model);
  }
}
