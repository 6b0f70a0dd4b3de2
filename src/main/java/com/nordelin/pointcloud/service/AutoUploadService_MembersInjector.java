/*
 * Sets the package-private mScanApi field of an AutoUploadService from a Provider, asking the
 * provider anew on every injection; that field access is why the injector sits in the same
 * package.
 */
package com.nordelin.pointcloud.service;

import com.nordelin.pointcloud.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoUploadService_MembersInjector implements MembersInjector<AutoUploadService> {
  private final Provider<ScanApi> mScanApiProvider;

  public AutoUploadService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<AutoUploadService> create(Provider<ScanApi> mScanApiProvider) {
    return new AutoUploadService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(AutoUploadService instance) {
    // A null service fails at once with NullPointerException rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  /**
   * Static single-field form: it makes the same assignment but does no null check on the instance.
   */
  public static void injectMScanApi(AutoUploadService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
