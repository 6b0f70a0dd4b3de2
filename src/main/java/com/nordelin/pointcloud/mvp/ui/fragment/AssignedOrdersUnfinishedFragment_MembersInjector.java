/*
 * Sets up the fragment's presenter from a Provider. create and the constructor only store the
 * provider. injectMembers rejects a null instance, then passes the instance and provider to
 * BaseFragment_MembersInjector.injectMPresenter, which handles the presenter field.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import com.nordelin.pointcloud.mvp.presenter.AssignedOrdersPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignedOrdersUnfinishedFragment_MembersInjector
    implements MembersInjector<AssignedOrdersUnfinishedFragment> {
  private final Provider<AssignedOrdersPresenter> mPresenterProvider;

  public AssignedOrdersUnfinishedFragment_MembersInjector(
      Provider<AssignedOrdersPresenter> mPresenterProvider) {
    // The assert is only checked when assertions are enabled, so a null provider can otherwise get
    // through.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AssignedOrdersUnfinishedFragment> create(
      Provider<AssignedOrdersPresenter> mPresenterProvider) {
    return new AssignedOrdersUnfinishedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AssignedOrdersUnfinishedFragment instance) {
    if (instance == null) {
      // Fails early with a clear message instead of passing null on to the base injector.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
