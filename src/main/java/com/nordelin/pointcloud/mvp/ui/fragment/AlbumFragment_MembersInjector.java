/*
 * Dagger members injector for AlbumFragment that keeps a ProjectPresenter provider and, on
 * injectMembers, hands it to BaseFragment_MembersInjector to set the fragment's presenter.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.ProjectPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumFragment_MembersInjector
    implements MembersInjector<AlbumFragment> {
  private final Provider<ProjectPresenter> mPresenterProvider;

  public AlbumFragment_MembersInjector(Provider<ProjectPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlbumFragment> create(
      Provider<ProjectPresenter> mPresenterProvider) {
    return new AlbumFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlbumFragment instance) {
    // A null fragment is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
