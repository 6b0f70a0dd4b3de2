/*
 * Supplies WithdrawalAccountContract.Model by reading a WithdrawalAccountModel from its provider
 * on each get and returning it through WithdrawalAccountModule, which only widens it to the
 * contract type. Instance sharing across gets follows the provider. create wraps the constructor.
 * The proxy method calls the module with a caller's model and performs no null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalAccountContract;
import com.nordelin.pointcloud.mvp.model.WithdrawalAccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalAccountModule_ProvideWithdrawalAccountModelFactory
    implements Factory<WithdrawalAccountContract.Model> {
  private final WithdrawalAccountModule module;
  private final Provider<WithdrawalAccountModel> modelProvider;

  public WithdrawalAccountModule_ProvideWithdrawalAccountModelFactory(
      WithdrawalAccountModule module,
      Provider<WithdrawalAccountModel> modelProvider) {
    // These checks run only with assertions enabled; otherwise a null module or provider fails
    // later at get with a NullPointerException.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public WithdrawalAccountContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideWithdrawalAccountModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalAccountContract.Model> create(
      WithdrawalAccountModule module,
      Provider<WithdrawalAccountModel> modelProvider) {
    return new WithdrawalAccountModule_ProvideWithdrawalAccountModelFactory(
        module, modelProvider);
  }

  /** Proxies {@link WithdrawalAccountModule#provideWithdrawalAccountModel(WithdrawalAccountModel)}. */
  public static WithdrawalAccountContract.Model proxyProvideWithdrawalAccountModel(
      WithdrawalAccountModule instance, WithdrawalAccountModel model) {
    return instance.provideWithdrawalAccountModel(model);
  }
}
