/*
 * Supplies PointCloudFileSelectorContract.Model: each get() obtains a PointCloudFileSelectorModel
 * from modelProvider and passes it through
 * PointCloudFileSelectorModule.providePointCloudFileSelectorModel, which returns it unchanged,
 * then throws if the result is null. create() is the static way to build the factory from a module
 * and a provider.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.PointCloudFileSelectorContract;
import com.nordelin.pointcloud.mvp.model.PointCloudFileSelectorModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PointCloudFileSelectorModule_ProvidePointCloudFileSelectorModelFactory implements Factory<PointCloudFileSelectorContract.Model> {
  private final PointCloudFileSelectorModule module;

  /**
   * Asked once per get(); whether it hands back the same instance each time depends on how the
   * provider is scoped.
   */
  private final Provider<PointCloudFileSelectorModel> modelProvider;

  public PointCloudFileSelectorModule_ProvidePointCloudFileSelectorModelFactory(
      PointCloudFileSelectorModule module, Provider<PointCloudFileSelectorModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PointCloudFileSelectorContract.Model get() {
    // The provider is resolved before the module call, so any failure while building the model is
    // raised here, at injection time.
    return Preconditions.checkNotNull(module.providePointCloudFileSelectorModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PointCloudFileSelectorContract.Model> create(
      PointCloudFileSelectorModule module,
      Provider<PointCloudFileSelectorModel> modelProvider) {
    return new PointCloudFileSelectorModule_ProvidePointCloudFileSelectorModelFactory(module, modelProvider);
  }

  /** Proxies {@link PointCloudFileSelectorModule#providePointCloudFileSelectorModel(PointCloudFileSelectorModel)}. */
  public static PointCloudFileSelectorContract.Model proxyProvidePointCloudFileSelectorModel(
      PointCloudFileSelectorModule instance, PointCloudFileSelectorModel model) {
    return instance.providePointCloudFileSelectorModel(model);
  }
}
