package com.nordelin.pointcloud.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.presenter.JoinAgreementPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into JoinAgreementActivity through the BaseActivity member injector.
 */
@SuppressWarnings("all")
public final class JoinAgreementActivity_MembersInjector implements MembersInjector<JoinAgreementActivity> {
  private final Provider<JoinAgreementPresenter> mPresenterProvider;

  public JoinAgreementActivity_MembersInjector(Provider<JoinAgreementPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<JoinAgreementActivity> create(Provider<JoinAgreementPresenter> mPresenterProvider) {
    return new JoinAgreementActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(JoinAgreementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
