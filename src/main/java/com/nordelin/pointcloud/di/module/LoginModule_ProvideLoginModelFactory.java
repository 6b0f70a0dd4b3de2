/*
 * Turns LoginModule.provideLoginModel into a Factory: get() asks modelProvider for a LoginModel,
 * passes it to the module and rejects null.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LoginContract;
import com.nordelin.pointcloud.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that gets a LoginModel from its provider and passes it through
 * LoginModule to produce the contract's Model.
 */
public final class LoginModule_ProvideLoginModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  /**
   * Consulted afresh on every get(), since this factory caches nothing.
   */
  private final Provider<LoginModel> modelProvider;

  public LoginModule_ProvideLoginModelFactory(LoginModule module,
      Provider<LoginModel> modelProvider) {
    // These checks run only with assertions enabled; without them, null arguments are stored and
    // fail later in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.Model get() {
    // The model is obtained first, then passed to the module; a null return throws with this
    // message.
    return Preconditions.checkNotNull(module.provideLoginModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same two arguments.
   */
  public static Factory<LoginContract.Model> create(LoginModule module,
      Provider<LoginModel> modelProvider) {
    return new LoginModule_ProvideLoginModelFactory(module, modelProvider);
  }

  /** Proxies {@link LoginModule#provideLoginModel(LoginModel)}. */
  public static LoginContract.Model proxyProvideLoginModel(
      LoginModule instance, LoginModel model) {
    // Calls the module directly, without the provider and without the null check in get().
    return instance.provideLoginModel(model);
  }
}
