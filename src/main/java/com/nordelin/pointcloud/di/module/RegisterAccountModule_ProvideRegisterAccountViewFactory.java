/*
 * Supplies RegisterAccountContract.View by returning the view stored in RegisterAccountModule;
 * get() rejects a null view, create() builds the factory, and the static proxy reads the module
 * with no check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.RegisterAccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterAccountModule_ProvideRegisterAccountViewFactory implements Factory<RegisterAccountContract.View> {
  private final RegisterAccountModule module;

  public RegisterAccountModule_ProvideRegisterAccountViewFactory(RegisterAccountModule module) {
    // Checked only with assertions enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public RegisterAccountContract.View get() {
    // The message states which rule was broken when the module holds null.
    return Preconditions.checkNotNull(module.provideRegisterAccountView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterAccountContract.View> create(RegisterAccountModule module) {
    return new RegisterAccountModule_ProvideRegisterAccountViewFactory(module);
  }

  /** Proxies {@link RegisterAccountModule#provideRegisterAccountView()}. */
  public static RegisterAccountContract.View proxyProvideRegisterAccountView(
      RegisterAccountModule instance) {
    return instance.provideRegisterAccountView();
  }
}
