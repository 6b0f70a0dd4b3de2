/*
 * Injects a BindingFaroPresenter into a BindingFaroActivity. create and the constructor store the
 * presenter provider, and injectMembers passes the activity with that provider to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.BindingFaroPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindingFaroActivity_MembersInjector implements MembersInjector<BindingFaroActivity> {
  private final Provider<BindingFaroPresenter> mPresenterProvider;

  public BindingFaroActivity_MembersInjector(Provider<BindingFaroPresenter> mPresenterProvider) {
    // With assertions disabled a null provider is still stored, and only the base-class injector
    // would then meet it.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindingFaroActivity> create(
      Provider<BindingFaroPresenter> mPresenterProvider) {
    return new BindingFaroActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindingFaroActivity instance) {
    // A null activity is rejected with an explicit NullPointerException before the provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
