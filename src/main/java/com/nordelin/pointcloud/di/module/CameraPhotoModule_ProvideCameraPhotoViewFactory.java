/*
 * Feeds the camera photo View to Dagger by calling the module's provides method in get() and
 * throwing when it yields null; create() builds the factory and the static proxy calls the module
 * directly.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CameraPhotoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraPhotoModule_ProvideCameraPhotoViewFactory
    implements Factory<CameraPhotoContract.View> {
  private final CameraPhotoModule module;

  public CameraPhotoModule_ProvideCameraPhotoViewFactory(CameraPhotoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CameraPhotoContract.View get() {
    // A module built with a null View makes this throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCameraPhotoView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The returned factory keeps the module for later get() calls.
   */
  public static Factory<CameraPhotoContract.View> create(CameraPhotoModule module) {
    return new CameraPhotoModule_ProvideCameraPhotoViewFactory(module);
  }

  /** Proxies {@link CameraPhotoModule#provideCameraPhotoView()}. */
  public static CameraPhotoContract.View proxyProvideCameraPhotoView(CameraPhotoModule instance) {
    return instance.provideCameraPhotoView();
  }
}
