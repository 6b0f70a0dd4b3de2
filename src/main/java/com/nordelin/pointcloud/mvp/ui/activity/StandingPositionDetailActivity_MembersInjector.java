/*
 * Injects a StandingPositionDetailActivity with its presenter, the only member it sets, by passing
 * the provider given at construction to the shared BaseActivity injector. create is a static
 * factory that calls the same constructor.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.StandingPositionDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StandingPositionDetailActivity_MembersInjector
    implements MembersInjector<StandingPositionDetailActivity> {
  private final Provider<StandingPositionDetailPresenter> mPresenterProvider;

  public StandingPositionDetailActivity_MembersInjector(
      Provider<StandingPositionDetailPresenter> mPresenterProvider) {
    // This null check holds only when assertions are enabled at runtime.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StandingPositionDetailActivity> create(
      Provider<StandingPositionDetailPresenter> mPresenterProvider) {
    return new StandingPositionDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StandingPositionDetailActivity instance) {
    // A null target fails at once with a NullPointerException instead of somewhere inside the
    // delegated injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
