/*
 * Serves CloudPointWebContract.Model to Dagger: each get() fetches a CloudPointWebModel from the
 * provider, hands it to the module's provides method and throws if the result is null. The static
 * create() wraps a module and provider, and the proxy calls the module method with a model the
 * caller already has.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CloudPointWebContract;
import com.nordelin.pointcloud.mvp.model.CloudPointWebModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudPointWebModule_ProvideCloudPointWebModelFactory
    implements Factory<CloudPointWebContract.Model> {
  private final CloudPointWebModule module;

  /**
   * Asked once per get(); whether the same model comes back each time depends on its scope.
   */
  private final Provider<CloudPointWebModel> modelProvider;

  public CloudPointWebModule_ProvideCloudPointWebModelFactory(
      CloudPointWebModule module, Provider<CloudPointWebModel> modelProvider) {
    // Assertions are disabled by default, so these checks are skipped unless enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CloudPointWebContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideCloudPointWebModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudPointWebContract.Model> create(
      CloudPointWebModule module, Provider<CloudPointWebModel> modelProvider) {
    return new CloudPointWebModule_ProvideCloudPointWebModelFactory(module, modelProvider);
  }

  /** Proxies {@link CloudPointWebModule#provideCloudPointWebModel(CloudPointWebModel)}. */
  public static CloudPointWebContract.Model proxyProvideCloudPointWebModel(
      CloudPointWebModule instance, CloudPointWebModel model) {
    return instance.provideCloudPointWebModel(model);
  }
}
