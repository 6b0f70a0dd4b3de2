package com.nordelin.pointcloud.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.presenter.WithdrawalRecordsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into WithdrawalRecordsActivity through the BaseActivity member injector.
 */
@SuppressWarnings("all")
public final class WithdrawalRecordsActivity_MembersInjector implements MembersInjector<WithdrawalRecordsActivity> {
  private final Provider<WithdrawalRecordsPresenter> mPresenterProvider;

  public WithdrawalRecordsActivity_MembersInjector(Provider<WithdrawalRecordsPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawalRecordsActivity> create(Provider<WithdrawalRecordsPresenter> mPresenterProvider) {
    return new WithdrawalRecordsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalRecordsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
