package com.nordelin.pointcloud.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.presenter.IncomesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into IncomesActivity through the BaseActivity member injector.
 */
@SuppressWarnings("all")
public final class IncomesActivity_MembersInjector implements MembersInjector<IncomesActivity> {
  private final Provider<IncomesPresenter> mPresenterProvider;

  public IncomesActivity_MembersInjector(Provider<IncomesPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IncomesActivity> create(Provider<IncomesPresenter> mPresenterProvider) {
    return new IncomesActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(IncomesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
