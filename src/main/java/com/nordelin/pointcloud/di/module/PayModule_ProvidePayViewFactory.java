/*
 * Supplies the pay screen's contract view: get() asks PayModule.providePayView for it and throws
 * NullPointerException if that returns null, create() wraps a module in a new factory, and the
 * static proxy calls the module method with no null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.PayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayModule_ProvidePayViewFactory implements Factory<PayContract.View> {
  private final PayModule module;

  public PayModule_ProvidePayViewFactory(PayModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PayContract.View get() {
    return Preconditions.checkNotNull(module.providePayView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayContract.View> create(PayModule module) {
    return new PayModule_ProvidePayViewFactory(module);
  }

  /** Proxies {@link PayModule#providePayView()}. */
  public static PayContract.View proxyProvidePayView(PayModule instance) {
    return instance.providePayView();
  }
}
