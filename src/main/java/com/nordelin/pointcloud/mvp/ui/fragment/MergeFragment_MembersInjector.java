/*
 * Injects a MergePresenter, taken from the given provider, into the mPresenter field that
 * MergeFragment inherits from BaseFragment. The provider must be non-null, and injecting into a
 * null fragment throws NullPointerException.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.MergePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MergeFragment_MembersInjector
    implements MembersInjector<MergeFragment> {
  private final Provider<MergePresenter> mPresenterProvider;

  public MergeFragment_MembersInjector(Provider<MergePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MergeFragment> create(
      Provider<MergePresenter> mPresenterProvider) {
    return new MergeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MergeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
