/*
 * Injects a FaroFileActivity: create wraps the presenter provider, and injectMembers passes the
 * activity and that provider to BaseActivity's injector, which fills the presenter field. The
 * activity adds no injected fields of its own, so this class adds only the null check.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.presenter.FaroFilePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives FaroFileActivity its presenter through the shared BaseActivity injection.
 */
public final class FaroFileActivity_MembersInjector implements MembersInjector<FaroFileActivity> {
  private final Provider<FaroFilePresenter> mPresenterProvider;

  public FaroFileActivity_MembersInjector(Provider<FaroFilePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaroFileActivity> create(
      Provider<FaroFilePresenter> mPresenterProvider) {
    return new FaroFileActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaroFileActivity instance) {
    // A null activity fails here with a clear message instead of inside the BaseActivity injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
