package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.FaroFileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the FaroFileModule view via provideMainView, failing fast when it is null.
 */
public final class FaroFileModule_ProvideMainViewFactory implements Factory<FaroFileContract.View> {
  private final FaroFileModule module;

  public FaroFileModule_ProvideMainViewFactory(FaroFileModule module) {
    // Only active when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FaroFileContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaroFileContract.View> create(FaroFileModule module) {
    return new FaroFileModule_ProvideMainViewFactory(module);
  }

  /** Proxies {@link FaroFileModule#provideMainView()}. */
  public static FaroFileContract.View proxyProvideMainView(FaroFileModule instance) {
    return instance.provideMainView();
  }
}
