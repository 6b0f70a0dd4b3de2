package com.nordelin.pointcloud.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.presenter.WithdrawalApplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into WithdrawalApplyActivity through the BaseActivity member injector.
 */
@SuppressWarnings("all")
public final class WithdrawalApplyActivity_MembersInjector implements MembersInjector<WithdrawalApplyActivity> {
  private final Provider<WithdrawalApplyPresenter> mPresenterProvider;

  public WithdrawalApplyActivity_MembersInjector(Provider<WithdrawalApplyPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawalApplyActivity> create(Provider<WithdrawalApplyPresenter> mPresenterProvider) {
    return new WithdrawalApplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalApplyActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
