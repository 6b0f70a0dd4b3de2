/*
 * Gives the activity its presenter by handing the presenter provider to the base activity's
 * injector, which sets mPresenter.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.IncomeRecordsPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class IncomeRecordsActivity_MembersInjector
        implements MembersInjector<IncomeRecordsActivity> {
  private final Provider<IncomeRecordsPresenter> mPresenterProvider;

  public IncomeRecordsActivity_MembersInjector(
      Provider<IncomeRecordsPresenter> mPresenterProvider) {
    // A Java assert, so the null check runs only when assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IncomeRecordsActivity> create(
      Provider<IncomeRecordsPresenter> mPresenterProvider) {
    return new IncomeRecordsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IncomeRecordsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Gets the presenter from the provider and sets it as the activity's mPresenter field.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
