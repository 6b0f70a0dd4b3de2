/*
 * Holds a single presenter provider and, on each injectMembers call, has
 * BaseActivity_MembersInjector set the presenter from it. The activity therefore gets whatever the
 * provider returns at injection time, not at construction.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.presenter.DeviceConnectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives DeviceConnectActivity its presenter through the shared BaseActivity injection.
 */
public final class DeviceConnectActivity_MembersInjector implements MembersInjector<DeviceConnectActivity> {
  private final Provider<DeviceConnectPresenter> mPresenterProvider;

  public DeviceConnectActivity_MembersInjector(Provider<DeviceConnectPresenter> mPresenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is stored as
    // is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceConnectActivity> create(
      Provider<DeviceConnectPresenter> mPresenterProvider) {
    // Static factory that does the same as the constructor.
    return new DeviceConnectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceConnectActivity instance) {
    // A null activity is rejected with an explicit message before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
