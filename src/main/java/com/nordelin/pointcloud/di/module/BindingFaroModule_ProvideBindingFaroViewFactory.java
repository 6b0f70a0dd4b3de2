/*
 * Gives Dagger the Faro binding View: get() returns what the module's provides method returns and
 * throws if that is null; create() builds the factory and the static proxy bypasses it.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.BindingFaroContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindingFaroModule_ProvideBindingFaroViewFactory implements Factory<BindingFaroContract.View> {
  /**
   * Module whose field holds the View passed at its construction.
   */
  private final BindingFaroModule module;

  public BindingFaroModule_ProvideBindingFaroViewFactory(BindingFaroModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BindingFaroContract.View get() {
    // Throws NullPointerException when the module was built with a null View.
    return Preconditions.checkNotNull(
        module.provideBindingFaroView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindingFaroContract.View> create(BindingFaroModule module) {
    return new BindingFaroModule_ProvideBindingFaroViewFactory(module);
  }

  /** Proxies {@link BindingFaroModule#provideBindingFaroView()}. */
  public static BindingFaroContract.View proxyProvideBindingFaroView(BindingFaroModule instance) {
    return instance.provideBindingFaroView();
  }
}
