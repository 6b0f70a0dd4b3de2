/*
 * Supplies WinServerService with its ScanApi: the provider passed to create is kept, and each
 * injectMembers or injectMScanApi call assigns its get() result to the service's mScanApi field.
 */
package com.nordelin.pointcloud.service;

import com.nordelin.pointcloud.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WinServerService_MembersInjector implements MembersInjector<WinServerService> {
  private final Provider<ScanApi> mScanApiProvider;

  public WinServerService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider is
    // accepted here and fails at the first get().
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<WinServerService> create(Provider<ScanApi> mScanApiProvider) {
    return new WinServerService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(WinServerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMScanApi(
      WinServerService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
