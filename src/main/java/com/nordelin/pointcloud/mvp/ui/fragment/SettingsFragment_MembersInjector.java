/*
 * Sets SettingsFragment's mScanApi from a Provider, taking a fresh value from it on each
 * injection.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.retrofit.ScanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<ScanApi> mScanApiProvider;

  public SettingsFragment_MembersInjector(Provider<ScanApi> mScanApiProvider) {
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<ScanApi> mScanApiProvider) {
    return new SettingsFragment_MembersInjector(mScanApiProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Rejects a null fragment with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mScanApi = mScanApiProvider.get();
  }

  /**
   * Static form of the same assignment; it does not check the instance for null.
   */
  public static void injectMScanApi(SettingsFragment instance, Provider<ScanApi> mScanApiProvider) {
    instance.mScanApi = mScanApiProvider.get();
  }
}
