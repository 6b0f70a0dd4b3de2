/*
 * Dagger injector for RegisterAccountActivity. The component's inject call lands in injectMembers,
 * which passes the presenter provider to the base class's injector.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.RegisterAccountPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into the activity's base-class field through BaseActivity_MembersInjector.
 */
public final class RegisterAccountActivity_MembersInjector implements MembersInjector<RegisterAccountActivity> {
  /**
   * Kept as a provider rather than a presenter, so each injectMembers call obtains its presenter
   * at that time.
   */
  private final Provider<RegisterAccountPresenter> mPresenterProvider;

  public RegisterAccountActivity_MembersInjector(
      Provider<RegisterAccountPresenter> mPresenterProvider) {
    // Java assert is normally disabled on Android, so a null provider fails only later, at
    // injection time.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; it only wraps the provider.
   */
  public static MembersInjector<RegisterAccountActivity> create(
      Provider<RegisterAccountPresenter> mPresenterProvider) {
    return new RegisterAccountActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterAccountActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Gets the presenter from the provider when injecting; this runs from setupActivityComponent,
    // before initData uses mPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
