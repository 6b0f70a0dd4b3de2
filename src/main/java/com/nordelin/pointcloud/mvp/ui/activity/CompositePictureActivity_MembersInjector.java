/*
 * Gives a CompositePictureActivity its presenter by passing the stored provider to the base
 * activity's injector, which sets mPresenter.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.CompositePiturePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CompositePictureActivity_MembersInjector
    implements MembersInjector<CompositePictureActivity> {
  private final Provider<CompositePiturePresenter> mPresenterProvider;

  public CompositePictureActivity_MembersInjector(
      Provider<CompositePiturePresenter> mPresenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is stored as
    // given.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompositePictureActivity> create(
      Provider<CompositePiturePresenter> mPresenterProvider) {
    return new CompositePictureActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompositePictureActivity instance) {
    if (instance == null) {
      // A null activity is rejected before any field is touched.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
