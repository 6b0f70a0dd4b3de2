/*
 * Adapts FaroFileModule's model method to Dagger's Factory interface. Each get() pulls a
 * FaroFileModel from the given provider, passes it through the module and rejects a null result.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.FaroFileContract;
import com.nordelin.pointcloud.mvp.model.FaroFileModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the FaroFileContract model through provideFaroFileModel; a fresh provider lookup happens on
 * every get().
 */
public final class FaroFileModule_ProvideFaroFileModelFactory implements Factory<FaroFileContract.Model> {
  private final FaroFileModule module;

  /**
   * Any caching of the FaroFileModel is up to this provider, because this class keeps none.
   */
  private final Provider<FaroFileModel> modelProvider;

  public FaroFileModule_ProvideFaroFileModelFactory(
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
        module.provideFaroFileModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, the form a component uses to build this factory.
   */
  public static Factory<FaroFileContract.Model> create(
      FaroFileModule module, Provider<FaroFileModel> modelProvider) {
    return new FaroFileModule_ProvideFaroFileModelFactory(module, modelProvider);
  }

  /** Proxies {@link FaroFileModule#provideFaroFileModel(FaroFileModel)}. */
  public static FaroFileContract.Model proxyProvideFaroFileModel(
      FaroFileModule instance, FaroFileModel model) {
    // Skips both the provider and the null check, so a null from the module is returned as is.
    return instance.provideFaroFileModel(model);
  }
}
