/*
 * Sets DownLoadFaroService's mScanApi field from a Provider, either through an injector instance
 * or through the static injectMScanApi helper.
 */
package com.nordelin.pointcloud.service;

import com.nordelin.pointcloud.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownLoadFaroService_MembersInjector implements MembersInjector<DownLoadFaroService> {
  private final Provider<ScanApi> mScanApiProvider;

  public DownLoadFaroService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<DownLoadFaroService> create(
      Provider<ScanApi> mScanApiProvider) {
    return new DownLoadFaroService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(DownLoadFaroService instance) {
    // Injecting into null fails fast with a NullPointerException; the static helper has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMScanApi(
      DownLoadFaroService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
