/*
 * Supplies RegisterAccountContract.Model: each get() obtains a RegisterAccountModel from
 * modelProvider and passes it to RegisterAccountModule.provideRegisterAccountModel, which returns
 * it unchanged, then throws NullPointerException if the result is null. create() builds the
 * factory, and the static proxy calls the module method directly with a model the caller supplies
 * and no null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.RegisterAccountContract;
import com.nordelin.pointcloud.mvp.model.RegisterAccountModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterAccountModule_ProvideRegisterAccountModelFactory implements Factory<RegisterAccountContract.Model> {
  private final RegisterAccountModule module;

  /**
   * Called on every get(); whether each call yields a new model depends on how the provider is
   * scoped.
   */
  private final Provider<RegisterAccountModel> modelProvider;

  public RegisterAccountModule_ProvideRegisterAccountModelFactory(RegisterAccountModule module,
      Provider<RegisterAccountModel> modelProvider) {
    // Active only with assertions enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public RegisterAccountContract.Model get() {
    return Preconditions.checkNotNull(module.provideRegisterAccountModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterAccountContract.Model> create(RegisterAccountModule module,
      Provider<RegisterAccountModel> modelProvider) {
    return new RegisterAccountModule_ProvideRegisterAccountModelFactory(module, modelProvider);
  }

  /** Proxies {@link RegisterAccountModule#provideRegisterAccountModel(RegisterAccountModel)}. */
  public static RegisterAccountContract.Model proxyProvideRegisterAccountModel(
      RegisterAccountModule instance, RegisterAccountModel model) {
    return instance.provideRegisterAccountModel(model);
  }
}
