/*
 * Sets the presenter of a LocFaroFragment by dependency injection. create wraps a presenter
 * Provider in a new injector, and injectMembers passes the instance and that provider to
 * BaseFragment_MembersInjector.injectMPresenter, which fills the presenter field declared in the
 * base fragment.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.LocFaroPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocFaroFragment_MembersInjector implements MembersInjector<LocFaroFragment> {
  private final Provider<LocFaroPresenter> mPresenterProvider;

  public LocFaroFragment_MembersInjector(Provider<LocFaroPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocFaroFragment> create(
      Provider<LocFaroPresenter> mPresenterProvider) {
    return new LocFaroFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocFaroFragment instance) {
    // A null instance fails fast with a NullPointerException before the base injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
