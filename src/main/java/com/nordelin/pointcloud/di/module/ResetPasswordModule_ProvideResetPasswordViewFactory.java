/*
 * Supplies ResetPasswordContract.View by calling ResetPasswordModule.provideResetPasswordView;
 * get() adds a null check, create() wraps a module in a new factory, and the static proxy calls
 * the module with no check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.ResetPasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPasswordModule_ProvideResetPasswordViewFactory implements Factory<ResetPasswordContract.View> {
  private final ResetPasswordModule module;

  public ResetPasswordModule_ProvideResetPasswordViewFactory(ResetPasswordModule module) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ResetPasswordContract.View get() {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // injection.
    return Preconditions.checkNotNull(module.provideResetPasswordView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPasswordContract.View> create(ResetPasswordModule module) {
    return new ResetPasswordModule_ProvideResetPasswordViewFactory(module);
  }

  /** Proxies {@link ResetPasswordModule#provideResetPasswordView()}. */
  public static ResetPasswordContract.View proxyProvideResetPasswordView(
      ResetPasswordModule instance) {
    return instance.provideResetPasswordView();
  }
}
