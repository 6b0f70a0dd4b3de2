/*
 * Serves the DownloadCameraContract.View stored in a DownloadCameraModule through Dagger's Factory
 * interface. get() consults the module on every call and so returns the view the module was built
 * with.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DownloadCameraContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadCameraModule_ProvideDownloadCameraViewFactory
    implements Factory<DownloadCameraContract.View> {
  private final DownloadCameraModule module;

  public DownloadCameraModule_ProvideDownloadCameraViewFactory(DownloadCameraModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DownloadCameraContract.View get() {
    // If that view is null, this throws NullPointerException carrying the message below;
    // proxyProvideDownloadCameraView returns it without this check.
    return Preconditions.checkNotNull(
        module.provideDownloadCameraView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadCameraContract.View> create(DownloadCameraModule module) {
    return new DownloadCameraModule_ProvideDownloadCameraViewFactory(module);
  }

  /** Proxies {@link DownloadCameraModule#provideDownloadCameraView()}. */
  public static DownloadCameraContract.View proxyProvideDownloadCameraView(
      DownloadCameraModule instance) {
    return instance.provideDownloadCameraView();
  }
}
