/*
 * Supplies ResetPasswordContract.Model: get() pulls a ResetPasswordModel from modelProvider, hands
 * it to ResetPasswordModule.provideResetPasswordModel and returns what that gives back, throwing
 * NullPointerException if it is null. create() builds the factory, and the static proxy calls the
 * module method directly with a model the caller supplies and no null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.ResetPasswordContract;
import com.nordelin.pointcloud.mvp.model.ResetPasswordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPasswordModule_ProvideResetPasswordModelFactory implements Factory<ResetPasswordContract.Model> {
  private final ResetPasswordModule module;

  private final Provider<ResetPasswordModel> modelProvider;

  public ResetPasswordModule_ProvideResetPasswordModelFactory(ResetPasswordModule module,
      Provider<ResetPasswordModel> modelProvider) {
    // Only enforced when assertions are enabled; otherwise a null module or provider fails inside
    // get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ResetPasswordContract.Model get() {
    // The model is resolved from the provider before the module is called.
    return Preconditions.checkNotNull(module.provideResetPasswordModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPasswordContract.Model> create(ResetPasswordModule module,
      Provider<ResetPasswordModel> modelProvider) {
    return new ResetPasswordModule_ProvideResetPasswordModelFactory(module, modelProvider);
  }

  /** Proxies {@link ResetPasswordModule#provideResetPasswordModel(ResetPasswordModel)}. */
  public static ResetPasswordContract.Model proxyProvideResetPasswordModel(
      ResetPasswordModule instance, ResetPasswordModel model) {
    return instance.provideResetPasswordModel(model);
  }
}
