/*
 * Dagger MembersInjector that fills the presenter field of LocationControlActivity. The Provider
 * given to the constructor or to create is stored. Each injectMembers call then passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which sets the presenter declared on
 * BaseActivity. A null target throws NullPointerException before anything is injected.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.LocationControlPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationControlActivity_MembersInjector implements MembersInjector<LocationControlActivity> {
  private final Provider<LocationControlPresenter> mPresenterProvider;

  public LocationControlActivity_MembersInjector(
      Provider<LocationControlPresenter> mPresenterProvider) {
    // This check only runs when JVM assertions are enabled. Otherwise a null provider is stored as
    // is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LocationControlActivity> create(
      Provider<LocationControlPresenter> mPresenterProvider) {
    return new LocationControlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LocationControlActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
