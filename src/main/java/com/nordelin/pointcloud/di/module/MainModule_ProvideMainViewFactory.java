/*
 * Wraps MainModule.provideMainView as a Factory with no caching of its own.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for MainContract.View, asking the module for its view on each call.
 */
public final class MainModule_ProvideMainViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    // Without assertions enabled, a null module fails with NullPointerException on the first get()
    // instead of here.
    assert module != null;
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    // A module constructed with a null view makes this throw, since the binding is not marked
    // @Nullable.
    return Preconditions.checkNotNull(module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<MainContract.View> create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }

  /** Proxies {@link MainModule#provideMainView()}. */
  public static MainContract.View proxyProvideMainView(
      MainModule instance) {
    // Unlike get(), this performs no null check.
    return instance.provideMainView();
  }
}
