/*
 * Fills an activity's inherited presenter field by passing the stored presenter provider to the
 * base activity's injector. The static create method is a factory that builds this injector from
 * that provider.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.PointCloudFileSelectorPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointCloudFileSelectorActivity_MembersInjector
    implements MembersInjector<PointCloudFileSelectorActivity> {
  private final Provider<PointCloudFileSelectorPresenter> mPresenterProvider;

  public PointCloudFileSelectorActivity_MembersInjector(
      Provider<PointCloudFileSelectorPresenter> mPresenterProvider) {
    // The assert runs only when JVM assertions are enabled, so otherwise a null provider is stored
    // as is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PointCloudFileSelectorActivity> create(
      Provider<PointCloudFileSelectorPresenter> mPresenterProvider) {
    return new PointCloudFileSelectorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PointCloudFileSelectorActivity instance) {
    // A null activity is rejected with an exception before anything is passed on to the base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
