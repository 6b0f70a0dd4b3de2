/*
 * Adapts FaroFileModule's view method to Dagger's Factory interface, with no caching of its own.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.FaroFileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the FaroFileModule view via provideFaroFileView, failing fast when it is null.
 */
public final class FaroFileModule_ProvideFaroFileViewFactory implements Factory<FaroFileContract.View> {
  /**
   * This is the only state; every get() reads the view from this module.
   */
  private final FaroFileModule module;

  public FaroFileModule_ProvideFaroFileViewFactory(FaroFileModule module) {
    // Only active when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FaroFileContract.View get() {
    return Preconditions.checkNotNull(
        module.provideFaroFileView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, keeping the module as given.
   */
  public static Factory<FaroFileContract.View> create(FaroFileModule module) {
    return new FaroFileModule_ProvideFaroFileViewFactory(module);
  }

  /** Proxies {@link FaroFileModule#provideFaroFileView()}. */
  public static FaroFileContract.View proxyProvideFaroFileView(FaroFileModule instance) {
    // Unlike get(), this performs no null check.
    return instance.provideFaroFileView();
  }
}
