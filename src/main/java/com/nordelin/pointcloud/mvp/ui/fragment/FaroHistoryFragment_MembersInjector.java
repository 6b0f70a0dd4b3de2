/*
 * Injects the DeviceConnectPresenter into a FaroHistoryFragment by handing the stored provider to
 * the BaseFragment presenter injection. A null fragment is rejected with a NullPointerException
 * before anything is injected.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.DeviceConnectPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaroHistoryFragment_MembersInjector implements MembersInjector<FaroHistoryFragment> {
  private final Provider<DeviceConnectPresenter> mPresenterProvider;

  public FaroHistoryFragment_MembersInjector(Provider<DeviceConnectPresenter> mPresenterProvider) {
    // The assert checks only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored unchanged.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaroHistoryFragment> create(
      Provider<DeviceConnectPresenter> mPresenterProvider) {
    return new FaroHistoryFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaroHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands the provider itself, not a presenter instance, to the base injector.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
