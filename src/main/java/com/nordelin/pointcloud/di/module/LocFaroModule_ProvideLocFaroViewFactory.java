/*
 * Hands out the view held by a LocFaroModule through Dagger's Factory interface. A null view is
 * rejected when get() is called, not when the factory is built.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LocFaroContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocFaroModule_ProvideLocFaroViewFactory implements Factory<LocFaroContract.View> {
  private final LocFaroModule module;

  public LocFaroModule_ProvideLocFaroViewFactory(LocFaroModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocFaroContract.View get() {
    // Throws NullPointerException with this message if the module was constructed with a null
    // view, since the provide method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideLocFaroView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocFaroContract.View> create(LocFaroModule module) {
    return new LocFaroModule_ProvideLocFaroViewFactory(module);
  }

  /** Proxies {@link LocFaroModule#provideLocFaroView()}. */
  public static LocFaroContract.View proxyProvideLocFaroView(LocFaroModule instance) {
    return instance.provideLocFaroView();
  }
}
