/*
 * Injects a ScanApi into a DownloadFlsService's mScanApi field by taking a fresh value from the
 * stored Provider on each injection; the constructor and create only keep the provider, and
 * injectMembers or the static injectMScanApi do the assignment.
 */
package com.nordelin.pointcloud.service;

import com.nordelin.pointcloud.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadFlsService_MembersInjector
    implements MembersInjector<DownloadFlsService> {
  private final Provider<ScanApi> mScanApiProvider;

  public DownloadFlsService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<DownloadFlsService> create(Provider<ScanApi> mScanApiProvider) {
    return new DownloadFlsService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(DownloadFlsService instance) {
    // A null target is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMScanApi(
      DownloadFlsService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
