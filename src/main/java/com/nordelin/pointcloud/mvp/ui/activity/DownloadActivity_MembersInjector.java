/*
 * Keeps the presenter provider passed in and, whenever injectMembers runs, has
 * BaseActivity_MembersInjector set DownloadActivity's presenter from it. A fresh instance comes
 * only if the provider creates one.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.presenter.DownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives DownloadActivity its presenter through the shared BaseActivity injection.
 */
public final class DownloadActivity_MembersInjector implements MembersInjector<DownloadActivity> {
  private final Provider<DownloadPresenter> mPresenterProvider;

  public DownloadActivity_MembersInjector(Provider<DownloadPresenter> mPresenterProvider) {
    // The check only takes effect with assertions enabled; otherwise a null provider is stored
    // unchanged.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DownloadActivity> create(
      Provider<DownloadPresenter> mPresenterProvider) {
    // Static factory that does the same as the constructor.
    return new DownloadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DownloadActivity instance) {
    // A null activity is refused with a message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
