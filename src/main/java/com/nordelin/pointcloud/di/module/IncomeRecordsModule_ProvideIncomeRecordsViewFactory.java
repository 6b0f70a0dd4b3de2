/*
 * Presents IncomeRecordsModule.provideIncomeRecordsView as a Dagger Factory. get() returns the
 * view stored in the module after a null check. The static create and proxy methods give
 * construction and a direct module call.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.IncomeRecordsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncomeRecordsModule_ProvideIncomeRecordsViewFactory implements Factory<IncomeRecordsContract.View> {
  private final IncomeRecordsModule module;

  public IncomeRecordsModule_ProvideIncomeRecordsViewFactory(IncomeRecordsModule module) {
    // Enforced only when JVM assertions are enabled; otherwise a null module fails on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IncomeRecordsContract.View get() {
    // If the module was built with a null view, this throws a NullPointerException carrying the
    // message.
    return Preconditions.checkNotNull(
        module.provideIncomeRecordsView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IncomeRecordsContract.View> create(IncomeRecordsModule module) {
    return new IncomeRecordsModule_ProvideIncomeRecordsViewFactory(module);
  }

  /** Proxies {@link IncomeRecordsModule#provideIncomeRecordsView()}. */
  public static IncomeRecordsContract.View proxyProvideIncomeRecordsView(
      IncomeRecordsModule instance) {
    return instance.provideIncomeRecordsView();
  }
}
