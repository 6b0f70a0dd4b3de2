/*
 * Dagger factory that returns whatever ThetaMModule.provideThetaMActivityView yields, calling it
 * again on each get() and throwing NullPointerException with the shown message if it returns null.
 * create builds the factory, and the static proxy calls the module directly without that check.
 */
package com.jalnevo.di.module;

import com.jalnevo.mvp.contract.ThetaMContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThetaMModule_ProvideThetaMActivityViewFactory implements Factory<ThetaMContract.View> {
  private final ThetaMModule module;

  public ThetaMModule_ProvideThetaMActivityViewFactory(ThetaMModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ThetaMContract.View get() {
    return Preconditions.checkNotNull(
        module.provideThetaMActivityView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThetaMContract.View> create(ThetaMModule module) {
    return new ThetaMModule_ProvideThetaMActivityViewFactory(module);
  }

  /** Proxies {@link ThetaMModule#provideThetaMActivityView()}. */
  public static ThetaMContract.View proxyProvideThetaMActivityView(ThetaMModule instance) {
    return instance.provideThetaMActivityView();
  }
}
