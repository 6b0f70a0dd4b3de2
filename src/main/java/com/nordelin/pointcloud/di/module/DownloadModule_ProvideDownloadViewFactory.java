/*
 * Exposes the DownloadContract.View stored in a DownloadModule through Dagger's Factory interface,
 * reading the module on every get() call so the result is the view the module was built with.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DownloadContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadModule_ProvideDownloadViewFactory
    implements Factory<DownloadContract.View> {
  private final DownloadModule module;

  public DownloadModule_ProvideDownloadViewFactory(DownloadModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DownloadContract.View get() {
    // A null view triggers NullPointerException with the message below; the proxy method returns
    // it unchecked.
    return Preconditions.checkNotNull(
        module.provideDownloadView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadContract.View> create(DownloadModule module) {
    return new DownloadModule_ProvideDownloadViewFactory(module);
  }

  /** Proxies {@link DownloadModule#provideDownloadView()}. */
  public static DownloadContract.View proxyProvideDownloadView(DownloadModule instance) {
    return instance.provideDownloadView();
  }
}
