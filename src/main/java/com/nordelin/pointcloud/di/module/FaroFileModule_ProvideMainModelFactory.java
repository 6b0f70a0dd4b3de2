package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.FaroFileContract;
import com.nordelin.pointcloud.mvp.model.FaroFileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the FaroFileContract model through provideMainModel; a fresh provider lookup happens on
 * every get().
 */
public final class FaroFileModule_ProvideMainModelFactory implements Factory<FaroFileContract.Model> {
  private final FaroFileModule module;

  private final Provider<FaroFileModel> modelProvider;

  public FaroFileModule_ProvideMainModelFactory(
      FaroFileModule module, Provider<FaroFileModel> modelProvider) {
    // Enforced only with assertions enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  /**
   * A null from provider or module throws NullPointerException here.
   */
  @Override
  public FaroFileContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideMainModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaroFileContract.Model> create(
      FaroFileModule module, Provider<FaroFileModel> modelProvider) {
    return new FaroFileModule_ProvideMainModelFactory(module, modelProvider);
  }

  /** Proxies {@link FaroFileModule#provideMainModel(FaroFileModel)}. */
  public static FaroFileContract.Model proxyProvideMainModel(
      FaroFileModule instance, FaroFileModel model) {
    return instance.provideMainModel(model);
  }
}
