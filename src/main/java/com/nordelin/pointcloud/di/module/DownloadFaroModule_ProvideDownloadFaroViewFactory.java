/*
 * Provides the DownloadFaroContract.View held by a DownloadFaroModule as a Dagger Factory. Every
 * get() reads the module again and therefore returns the view it was constructed with.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DownloadFaroContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadFaroModule_ProvideDownloadFaroViewFactory
    implements Factory<DownloadFaroContract.View> {
  private final DownloadFaroModule module;

  public DownloadFaroModule_ProvideDownloadFaroViewFactory(DownloadFaroModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DownloadFaroContract.View get() {
    // A null view throws NullPointerException with the message below here; the static proxy passes
    // the same value through unchecked.
    return Preconditions.checkNotNull(
        module.provideDownloadFaroView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadFaroContract.View> create(DownloadFaroModule module) {
    return new DownloadFaroModule_ProvideDownloadFaroViewFactory(module);
  }

  /** Proxies {@link DownloadFaroModule#provideDownloadFaroView()}. */
  public static DownloadFaroContract.View proxyProvideDownloadFaroView(
      DownloadFaroModule instance) {
    return instance.provideDownloadFaroView();
  }
}
