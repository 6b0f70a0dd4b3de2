/*
 * Exposes GetLinkModule.provideGetLinkModel through the Dagger Factory interface. Every get()
 * obtains a GetLinkModel from the provider, feeds it to the module and null-checks the result.
 * create builds the factory, while the proxy invokes the module with a model the caller provides.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.GetLinkContract;
import com.nordelin.pointcloud.mvp.model.GetLinkModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetLinkModule_ProvideGetLinkModelFactory implements Factory<GetLinkContract.Model> {
  private final GetLinkModule module;

  /**
   * Read on each get(), so instance reuse follows the provider's own scoping.
   */
  private final Provider<GetLinkModel> modelProvider;

  public GetLinkModule_ProvideGetLinkModelFactory(
      GetLinkModule module, Provider<GetLinkModel> modelProvider) {
    // Active only when JVM assertions are enabled; otherwise nulls fail at get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public GetLinkContract.Model get() {
    // A null model from the module throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideGetLinkModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetLinkContract.Model> create(
      GetLinkModule module, Provider<GetLinkModel> modelProvider) {
    return new GetLinkModule_ProvideGetLinkModelFactory(module, modelProvider);
  }

  /** Proxies {@link GetLinkModule#provideGetLinkModel(GetLinkModel)}. */
  public static GetLinkContract.Model proxyProvideGetLinkModel(
      GetLinkModule instance, GetLinkModel model) {
    return instance.provideGetLinkModel(model);
  }
}
