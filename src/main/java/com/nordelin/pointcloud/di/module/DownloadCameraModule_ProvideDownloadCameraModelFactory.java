/*
 * Builds a DownloadCameraContract.Model by taking a DownloadCameraModel from modelProvider and
 * passing it through DownloadCameraModule.provideDownloadCameraModel. Both dependencies are
 * captured once, through create() or the constructor. get() caches nothing itself, so each call
 * asks the provider again and checks the module's result for null.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DownloadCameraContract;
import com.nordelin.pointcloud.mvp.model.DownloadCameraModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadCameraModule_ProvideDownloadCameraModelFactory
    implements Factory<DownloadCameraContract.Model> {
  private final DownloadCameraModule module;

  private final Provider<DownloadCameraModel> modelProvider;

  public DownloadCameraModule_ProvideDownloadCameraModelFactory(
      DownloadCameraModule module,
      Provider<DownloadCameraModel> modelProvider) {
    // These asserts only take effect with JVM assertions enabled; without them a null module or
    // provider appears first as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadCameraContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideDownloadCameraModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadCameraContract.Model> create(
      DownloadCameraModule module,
      Provider<DownloadCameraModel> modelProvider) {
    return new DownloadCameraModule_ProvideDownloadCameraModelFactory(module, modelProvider);
  }

  /** Proxies {@link DownloadCameraModule#provideDownloadCameraModel(DownloadCameraModel)}. */
  public static DownloadCameraContract.Model proxyProvideDownloadCameraModel(
      DownloadCameraModule instance, DownloadCameraModel model) {
    // This path has no null check, unlike get().
    return instance.provideDownloadCameraModel(model);
  }
}
