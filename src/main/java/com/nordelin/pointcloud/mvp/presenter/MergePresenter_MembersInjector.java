/*
 * Fills mScanApi, the one MergePresenter field injected outside its constructor, taking a value
 * from the provider each time injectMembers is called.
 */
package com.nordelin.pointcloud.mvp.presenter;

import com.nordelin.pointcloud.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergePresenter_MembersInjector implements MembersInjector<MergePresenter> {
  private final Provider<ScanApi> mScanApiProvider;

  public MergePresenter_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<MergePresenter> create(Provider<ScanApi> mScanApiProvider) {
    return new MergePresenter_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(MergePresenter instance) {
    // A null instance is rejected with an exception before the provider is used; injectMScanApi
    // below makes the same assignment without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  public static void injectMScanApi(MergePresenter instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
