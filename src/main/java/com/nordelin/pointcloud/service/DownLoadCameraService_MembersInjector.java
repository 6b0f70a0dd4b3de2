/*
 * Dagger member injector for DownLoadCameraService that assigns its package-visible mScanApi field
 * from a Provider, either per instance or through the static injectMScanApi.
 */
package com.nordelin.pointcloud.service;

import com.nordelin.pointcloud.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DownLoadCameraService_MembersInjector implements MembersInjector<DownLoadCameraService> {
  private final Provider<ScanApi> mScanApiProvider;

  public DownLoadCameraService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    // The assert is checked only when Java assertions are enabled.
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<DownLoadCameraService> create(Provider<ScanApi> mScanApiProvider) {
    return new DownLoadCameraService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(DownLoadCameraService instance) {
    // A null target fails fast with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection; whether the instance is shared depends on the provider's
    // binding.
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMScanApi(
      DownLoadCameraService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
