/*
 * Wraps IncomesModule.provideIncomesView as a Dagger Factory. Each get() returns the module's
 * stored view and throws if it is null. The static create and proxy methods allow construction and
 * a direct call to the module.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.IncomesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncomesModule_ProvideIncomesViewFactory implements Factory<IncomesContract.View> {
  private final IncomesModule module;

  public IncomesModule_ProvideIncomesViewFactory(IncomesModule module) {
    // Takes effect only when JVM assertions are on.
    assert module != null;
    this.module = module;
  }

  @Override
  public IncomesContract.View get() {
    // A null view from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideIncomesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IncomesContract.View> create(IncomesModule module) {
    return new IncomesModule_ProvideIncomesViewFactory(module);
  }

  /** Proxies {@link IncomesModule#provideIncomesView()}. */
  public static IncomesContract.View proxyProvideIncomesView(IncomesModule instance) {
    return instance.provideIncomesView();
  }
}
