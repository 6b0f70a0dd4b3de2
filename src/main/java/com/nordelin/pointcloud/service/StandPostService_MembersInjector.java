/*
 * Gives StandPostService its ScanApi: the stored provider is queried on each injectMembers or
 * injectMScanApi call and its result is written into the service's mScanApi field, and nothing is
 * fetched when the injector is built.
 */
package com.nordelin.pointcloud.service;

import com.nordelin.pointcloud.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandPostService_MembersInjector implements MembersInjector<StandPostService> {
  private final Provider<ScanApi> mScanApiProvider;

  public StandPostService_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<StandPostService> create(Provider<ScanApi> mScanApiProvider) {
    return new StandPostService_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(StandPostService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMScanApi(
      StandPostService instance, Provider<ScanApi> mScanApiProvider) {
    // This static form has no null check of its own, so a null instance surfaces as a
    // NullPointerException from the field write.
    instance.mScanApi = mScanApiProvider.get();
  }
}
