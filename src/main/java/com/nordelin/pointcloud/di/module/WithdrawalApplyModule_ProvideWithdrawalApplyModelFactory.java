/*
 * Dagger factory for the withdrawal-apply Model. Each get() pulls a WithdrawalApplyModel from
 * modelProvider, passes it through the module's provide method and rejects a null result. create()
 * builds the factory from a module and a provider. The static proxy calls the module method
 * directly, without the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WithdrawalApplyContract;
import com.nordelin.pointcloud.mvp.model.WithdrawalApplyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawalApplyModule_ProvideWithdrawalApplyModelFactory implements Factory<WithdrawalApplyContract.Model> {
  private final WithdrawalApplyModule module;
  private final Provider<WithdrawalApplyModel> modelProvider;

  public WithdrawalApplyModule_ProvideWithdrawalApplyModelFactory(
      WithdrawalApplyModule module, Provider<WithdrawalApplyModel> modelProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null module or
    // provider shows up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public WithdrawalApplyContract.Model get() {
    // modelProvider.get() runs on every call, so whether callers share one Model depends on the
    // provider passed in. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWithdrawalApplyModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalApplyContract.Model> create(
      WithdrawalApplyModule module, Provider<WithdrawalApplyModel> modelProvider) {
    return new WithdrawalApplyModule_ProvideWithdrawalApplyModelFactory(module, modelProvider);
  }

  /** Proxies {@link WithdrawalApplyModule#provideWithdrawalApplyModel(WithdrawalApplyModel)}. */
  public static WithdrawalApplyContract.Model proxyProvideWithdrawalApplyModel(
      WithdrawalApplyModule instance, WithdrawalApplyModel model) {
    return instance.provideWithdrawalApplyModel(model);
  }
}
