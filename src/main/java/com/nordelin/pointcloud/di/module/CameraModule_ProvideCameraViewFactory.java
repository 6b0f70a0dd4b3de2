/*
 * Wraps the camera module's View provides method as a Dagger factory: get() calls it and throws on
 * null, while create() and the static proxy give the two ways in.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CameraContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraModule_ProvideCameraViewFactory implements Factory<CameraContract.View> {
  private final CameraModule module;

  public CameraModule_ProvideCameraViewFactory(CameraModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CameraContract.View get() {
    // Throws NullPointerException if the module was constructed with a null View.
    return Preconditions.checkNotNull(
        module.provideCameraView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CameraContract.View> create(CameraModule module) {
    return new CameraModule_ProvideCameraViewFactory(module);
  }

  /** Proxies {@link CameraModule#provideCameraView()}. */
  public static CameraContract.View proxyProvideCameraView(CameraModule instance) {
    return instance.provideCameraView();
  }
}
