/*
 * Makes CameraPhotoContract.Model available to Dagger: get() takes a CameraPhotoModel from the
 * provider, runs it through the module's provides method, which returns it as is, and throws on a
 * null result. create() and the static proxy reach the same method, with and without a provider.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CameraPhotoContract;
import com.nordelin.pointcloud.mvp.model.CameraPhotoModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CameraPhotoModule_ProvideCameraPhotoModelFactory
    implements Factory<CameraPhotoContract.Model> {
  private final CameraPhotoModule module;

  /**
   * Consulted once per get(), so model sharing rests on this provider's scoping.
   */
  private final Provider<CameraPhotoModel> modelProvider;

  public CameraPhotoModule_ProvideCameraPhotoModelFactory(
      CameraPhotoModule module, Provider<CameraPhotoModel> modelProvider) {
    // Runs only with JVM assertions enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public CameraPhotoContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideCameraPhotoModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraPhotoContract.Model> create(
      CameraPhotoModule module, Provider<CameraPhotoModel> modelProvider) {
    return new CameraPhotoModule_ProvideCameraPhotoModelFactory(module, modelProvider);
  }

  /** Proxies {@link CameraPhotoModule#provideCameraPhotoModel(CameraPhotoModel)}. */
  public static CameraPhotoContract.Model proxyProvideCameraPhotoModel(
      CameraPhotoModule instance, CameraPhotoModel model) {
    return instance.provideCameraPhotoModel(model);
  }
}
