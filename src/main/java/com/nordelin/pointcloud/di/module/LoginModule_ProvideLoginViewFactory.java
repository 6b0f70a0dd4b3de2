/*
 * Wraps LoginModule.provideLoginView as a Factory with no caching of its own.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for LoginContract.View, asking the module for its view on each call.
 */
public final class LoginModule_ProvideLoginViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideLoginViewFactory(LoginModule module) {
    // Without assertions enabled, a null module fails with NullPointerException on the first get()
    // instead of here.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    // A module constructed with a null view makes this throw, since the binding is not marked
    // @Nullable.
    return Preconditions.checkNotNull(module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<LoginContract.View> create(LoginModule module) {
    return new LoginModule_ProvideLoginViewFactory(module);
  }

  /** Proxies {@link LoginModule#provideLoginView()}. */
  public static LoginContract.View proxyProvideLoginView(
      LoginModule instance) {
    // Unlike get(), this performs no null check.
    return instance.provideLoginView();
  }
}
