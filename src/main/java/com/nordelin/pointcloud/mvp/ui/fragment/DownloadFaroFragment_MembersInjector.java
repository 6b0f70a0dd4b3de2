/*
 * Dagger members injector that gives a DownloadFaroFragment its presenter by passing the provider
 * to the base fragment's injectMPresenter.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.DownloadFaroPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadFaroFragment_MembersInjector implements MembersInjector<DownloadFaroFragment> {
  private final Provider<DownloadFaroPresenter> mPresenterProvider;

  public DownloadFaroFragment_MembersInjector(Provider<DownloadFaroPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // as it is.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DownloadFaroFragment> create(
      Provider<DownloadFaroPresenter> mPresenterProvider) {
    return new DownloadFaroFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DownloadFaroFragment instance) {
    // A null target fails fast with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
