/*
 * Produces a DownloadFaroContract.Model by getting a DownloadFaroModel from modelProvider and
 * routing it through DownloadFaroModule.provideDownloadFaroModel. The module and provider are set
 * once at construction, usually via create(). get() keeps no cache, so every call reaches the
 * provider again and null-checks the result.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DownloadFaroContract;
import com.nordelin.pointcloud.mvp.model.DownloadFaroModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadFaroModule_ProvideDownloadFaroModelFactory
    implements Factory<DownloadFaroContract.Model> {
  private final DownloadFaroModule module;

  private final Provider<DownloadFaroModel> modelProvider;

  public DownloadFaroModule_ProvideDownloadFaroModelFactory(
      DownloadFaroModule module,
      Provider<DownloadFaroModel> modelProvider) {
    // These asserts run only with JVM assertions on; otherwise a null argument surfaces later as a
    // NullPointerException from get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadFaroContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideDownloadFaroModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadFaroContract.Model> create(
      DownloadFaroModule module,
      Provider<DownloadFaroModel> modelProvider) {
    return new DownloadFaroModule_ProvideDownloadFaroModelFactory(module, modelProvider);
  }

  /** Proxies {@link DownloadFaroModule#provideDownloadFaroModel(DownloadFaroModel)}. */
  public static DownloadFaroContract.Model proxyProvideDownloadFaroModel(
      DownloadFaroModule instance, DownloadFaroModel model) {
    // This route omits the null check that get() applies.
    return instance.provideDownloadFaroModel(model);
  }
}
