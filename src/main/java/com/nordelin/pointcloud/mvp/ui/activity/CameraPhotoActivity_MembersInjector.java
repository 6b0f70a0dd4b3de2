/*
 * Puts a presenter into a CameraPhotoActivity by passing the presenter provider to the base
 * activity's injection helper. create is a static factory that does the same as the constructor.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.CameraPhotoPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraPhotoActivity_MembersInjector implements MembersInjector<CameraPhotoActivity> {
  private final Provider<CameraPhotoPresenter> mPresenterProvider;

  public CameraPhotoActivity_MembersInjector(Provider<CameraPhotoPresenter> mPresenterProvider) {
    // This check runs only when assertions are enabled, so a null provider may otherwise go
    // unnoticed until injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CameraPhotoActivity> create(
      Provider<CameraPhotoPresenter> mPresenterProvider) {
    return new CameraPhotoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CameraPhotoActivity instance) {
    // A null activity is rejected with an exception before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
