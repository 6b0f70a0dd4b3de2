/*
 * Supplies CompositePictureContract.Model to Dagger: get() obtains a CompositePictureModel from
 * the provider, passes it through the module's provideModel method and throws on a null result.
 * create() builds the factory from a module and provider, and the static proxy calls provideModel
 * directly with a given model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CompositePictureContract;
import com.nordelin.pointcloud.mvp.model.CompositePictureModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompositePictureModule_ProvideModelFactory
    implements Factory<CompositePictureContract.Model> {
  private final CompositePictureModule module;

  /**
   * Queried on every get(); its scope decides whether the model is shared.
   */
  private final Provider<CompositePictureModel> modelProvider;

  public CompositePictureModule_ProvideModelFactory(
      CompositePictureModule module, Provider<CompositePictureModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CompositePictureContract.Model get() {
    // provideModel returns its argument unchanged, so callers get the provider's instance.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositePictureContract.Model> create(
      CompositePictureModule module, Provider<CompositePictureModel> modelProvider) {
    return new CompositePictureModule_ProvideModelFactory(module, modelProvider);
  }

  /** Proxies {@link CompositePictureModule#provideModel(CompositePictureModel)}. */
  public static CompositePictureContract.Model proxyProvideModel(
      CompositePictureModule instance, CompositePictureModel model) {
    return instance.provideModel(model);
  }
}
