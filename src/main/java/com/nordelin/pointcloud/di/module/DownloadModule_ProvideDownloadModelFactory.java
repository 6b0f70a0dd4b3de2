/*
 * Yields a DownloadContract.Model by taking a DownloadModel from modelProvider and passing it
 * through DownloadModule.provideDownloadModel. Both are captured once at construction, usually
 * through create(). get() caches nothing, so each call queries the provider afresh and null-checks
 * the outcome.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DownloadContract;
import com.nordelin.pointcloud.mvp.model.DownloadModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDownloadModelFactory implements Factory<DownloadContract.Model> {
  private final DownloadModule module;

  private final Provider<DownloadModel> modelProvider;

  public DownloadModule_ProvideDownloadModelFactory(
      DownloadModule module, Provider<DownloadModel> modelProvider) {
    // These asserts are checked only with JVM assertions enabled; otherwise a null argument first
    // fails as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DownloadContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideDownloadModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadContract.Model> create(
      DownloadModule module, Provider<DownloadModel> modelProvider) {
    return new DownloadModule_ProvideDownloadModelFactory(module, modelProvider);
  }

  /** Proxies {@link DownloadModule#provideDownloadModel(DownloadModel)}. */
  public static DownloadContract.Model proxyProvideDownloadModel(
      DownloadModule instance, DownloadModel model) {
    // Bypasses the null check that get() applies.
    return instance.provideDownloadModel(model);
  }
}
