/*
 * Injects the DeviceConnectPresenter into a FaroRunningFragment by passing the stored provider to
 * the BaseFragment presenter injection. A null fragment is rejected with a NullPointerException
 * before any field is set.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.DeviceConnectPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaroRunningFragment_MembersInjector implements MembersInjector<FaroRunningFragment> {
  private final Provider<DeviceConnectPresenter> mPresenterProvider;

  public FaroRunningFragment_MembersInjector(Provider<DeviceConnectPresenter> mPresenterProvider) {
    // The assert checks only when the JVM runs with assertions enabled; otherwise a null provider
    // is kept as given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaroRunningFragment> create(
      Provider<DeviceConnectPresenter> mPresenterProvider) {
    return new FaroRunningFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaroRunningFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Hands the provider itself to the base injector rather than a presenter instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
