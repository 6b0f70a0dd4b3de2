/*
 * Dagger members injector that gives a FaroErrorFragment its DeviceConnectPresenter by passing the
 * provider to the base fragment's injectMPresenter.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.DeviceConnectPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaroErrorFragment_MembersInjector implements MembersInjector<FaroErrorFragment> {
  private final Provider<DeviceConnectPresenter> mPresenterProvider;

  public FaroErrorFragment_MembersInjector(
      Provider<DeviceConnectPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // as it is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaroErrorFragment> create(
      Provider<DeviceConnectPresenter> mPresenterProvider) {
    return new FaroErrorFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaroErrorFragment instance) {
    // A null target fails fast with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
