/*
 * Puts a DownloadCameraFragment's presenter in place by passing the stored provider to the
 * BaseFragment injection helper. The constructor's assert on a null provider only fires when
 * assertions are enabled. injectMembers throws NullPointerException for a null fragment.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.DownloadCameraPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadCameraFragment_MembersInjector
    implements MembersInjector<DownloadCameraFragment> {
  private final Provider<DownloadCameraPresenter> mPresenterProvider;

  public DownloadCameraFragment_MembersInjector(
      Provider<DownloadCameraPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DownloadCameraFragment> create(
      Provider<DownloadCameraPresenter> mPresenterProvider) {
    return new DownloadCameraFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DownloadCameraFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
