/*
 * Fills ThetaMActivity's injected members from two providers: the presenter through BaseActivity's
 * injector, and mThetaApi directly. Each injectMembers call asks both providers for a value.
 */
package com.jalnevo.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jalnevo.mvp.presenter.ThetaMPresenter;
import com.jalnevo.retrofit.ThetaApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThetaMActivity_MembersInjector implements MembersInjector<ThetaMActivity> {
  private final Provider<ThetaMPresenter> mPresenterProvider;

  private final Provider<ThetaApi> mThetaApiProvider;

  public ThetaMActivity_MembersInjector(
      Provider<ThetaMPresenter> mPresenterProvider, Provider<ThetaApi> mThetaApiProvider) {
    // Null providers are rejected here only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mThetaApiProvider != null;
    this.mThetaApiProvider = mThetaApiProvider;
  }

  public static MembersInjector<ThetaMActivity> create(
      Provider<ThetaMPresenter> mPresenterProvider, Provider<ThetaApi> mThetaApiProvider) {
    return new ThetaMActivity_MembersInjector(mPresenterProvider, mThetaApiProvider);
  }

  @Override
  public void injectMembers(ThetaMActivity instance) {
    // A null activity fails with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mThetaApi = mThetaApiProvider.get();
  }

  /**
   * Sets only mThetaApi, for callers that inject that field on its own.
   */
  public static void injectMThetaApi(
      ThetaMActivity instance, Provider<ThetaApi> mThetaApiProvider) {
    instance.mThetaApi = mThetaApiProvider.get();
  }
}
