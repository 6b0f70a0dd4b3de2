/*
 * Injects a WithdrawalAccountActivity with its presenter by handing the provider fixed at
 * construction to the shared BaseActivity injector. create is a static factory equal to the
 * constructor, and a null activity throws a NullPointerException.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.WithdrawalAccountPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalAccountActivity_MembersInjector
    implements MembersInjector<WithdrawalAccountActivity> {
  private final Provider<WithdrawalAccountPresenter> mPresenterProvider;

  public WithdrawalAccountActivity_MembersInjector(
      Provider<WithdrawalAccountPresenter> mPresenterProvider) {
    // Checked only when assertions are enabled, so a null provider can slip through and fail at
    // injection time.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawalAccountActivity> create(
      Provider<WithdrawalAccountPresenter> mPresenterProvider) {
    return new WithdrawalAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalAccountActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
