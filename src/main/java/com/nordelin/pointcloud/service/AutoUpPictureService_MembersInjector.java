/*
 * Dagger members injector for AutoUpPictureService. It sets the service's package-visible mScanApi
 * field from the Provider it was built with, calling get() once per injection, so the provider's
 * scope decides whether services share one ScanApi.
 */
package com.nordelin.pointcloud.service;

import com.nordelin.pointcloud.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoUpPictureService_MembersInjector implements MembersInjector<AutoUpPictureService> {
  private final Provider<ScanApi> mScanApiProvider;

  public AutoUpPictureService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    // This is a Java assert, so the null check runs only when assertions are enabled.
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<AutoUpPictureService> create(Provider<ScanApi> mScanApiProvider) {
    return new AutoUpPictureService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(AutoUpPictureService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMScanApi(
      AutoUpPictureService instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
