/*
 * Injects the presenter into an AssignedOrdersUnassignedFragment by passing the fragment and a
 * presenter provider to BaseFragment_MembersInjector.injectMPresenter.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.AssignedOrdersPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignedOrdersUnassignedFragment_MembersInjector
    implements MembersInjector<AssignedOrdersUnassignedFragment> {
  private final Provider<AssignedOrdersPresenter> mPresenterProvider;

  public AssignedOrdersUnassignedFragment_MembersInjector(
      Provider<AssignedOrdersPresenter> mPresenterProvider) {
    // Checked only when Java assertions are enabled, so a null provider may otherwise be stored.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssignedOrdersUnassignedFragment> create(
      Provider<AssignedOrdersPresenter> mPresenterProvider) {
    return new AssignedOrdersUnassignedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssignedOrdersUnassignedFragment instance) {
    // Rejects a null fragment with a NullPointerException before touching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is handed on unchanged rather than a presenter taken from it.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
