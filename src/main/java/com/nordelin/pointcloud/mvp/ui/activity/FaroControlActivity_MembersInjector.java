/*
 * Stores the given presenter provider and, on each injectMembers call, has
 * BaseActivity_MembersInjector assign FaroControlActivity's presenter from it. The provider is
 * only consulted at injection time.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.presenter.FaroControlPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives FaroControlActivity its presenter through the shared BaseActivity injection.
 */
public final class FaroControlActivity_MembersInjector implements MembersInjector<FaroControlActivity> {
  private final Provider<FaroControlPresenter> mPresenterProvider;

  public FaroControlActivity_MembersInjector(Provider<FaroControlPresenter> mPresenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored
    // unchecked.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FaroControlActivity> create(
      Provider<FaroControlPresenter> mPresenterProvider) {
    // Static factory that does the same as calling the constructor.
    return new FaroControlActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FaroControlActivity instance) {
    // A null activity is rejected with an explicit message before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
