/*
 * Injects the presenter into an AssignedOrdersFinishedFragment by passing the fragment and a
 * presenter provider to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.AssignedOrdersPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignedOrdersFinishedFragment_MembersInjector
    implements MembersInjector<AssignedOrdersFinishedFragment> {
  private final Provider<AssignedOrdersPresenter> mPresenterProvider;

  public AssignedOrdersFinishedFragment_MembersInjector(
      Provider<AssignedOrdersPresenter> mPresenterProvider) {
    // This null check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssignedOrdersFinishedFragment> create(
      Provider<AssignedOrdersPresenter> mPresenterProvider) {
    return new AssignedOrdersFinishedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssignedOrdersFinishedFragment instance) {
    // A null fragment fails fast with a NullPointerException before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed on, not a presenter obtained from it here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
