/*
 * Injects the presenter into a DrawXyNewActivity by handing the stored provider to the base
 * activity's injector, which sets mPresenter. A null activity is rejected with
 * NullPointerException. The constructor's null check on the provider runs only when assertions are
 * enabled.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.DrawXyNewPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawXyNewActivity_MembersInjector implements MembersInjector<DrawXyNewActivity> {
  private final Provider<DrawXyNewPresenter> mPresenterProvider;

  public DrawXyNewActivity_MembersInjector(Provider<DrawXyNewPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DrawXyNewActivity> create(
      Provider<DrawXyNewPresenter> mPresenterProvider) {
    return new DrawXyNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DrawXyNewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
