/*
 * Turns the camera module's Model provides method into a Dagger factory: each get() requests a
 * CameraModel from the provider, passes it through the module and rejects null. create() builds an
 * instance, and the static proxy calls the module method with a given model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CameraContract;
import com.nordelin.pointcloud.mvp.model.CameraModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraModule_ProvideCameraModelFactory
    implements Factory<CameraContract.Model> {
  private final CameraModule module;

  /**
   * Invoked on every get(); reuse of the model depends on this provider's scope.
   */
  private final Provider<CameraModel> modelProvider;

  public CameraModule_ProvideCameraModelFactory(
      CameraModule module, Provider<CameraModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CameraContract.Model get() {
    // This message goes into the NullPointerException thrown on a null result.
    return Preconditions.checkNotNull(
        module.provideCameraModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraContract.Model> create(
      CameraModule module, Provider<CameraModel> modelProvider) {
    return new CameraModule_ProvideCameraModelFactory(module, modelProvider);
  }

  /** Proxies {@link CameraModule#provideCameraModel(CameraModel)}. */
  public static CameraContract.Model proxyProvideCameraModel(
      CameraModule instance, CameraModel model) {
    return instance.provideCameraModel(model);
  }
}
