/*
 * One instance can serve any number of activities because it keeps only the provider.
 * injectMembers rejects a null activity before reaching the base injector. The assert in the
 * constructor takes effect only when assertions are enabled.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.OrderDetailAssignedPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter through the base-activity injector into the mPresenter field.
 */
public final class OrderDetailAssignedActivity_MembersInjector
    implements MembersInjector<OrderDetailAssignedActivity> {
  /**
   * Shared by every injection this instance performs.
   */
  private final Provider<OrderDetailAssignedPresenter> mPresenterProvider;

  public OrderDetailAssignedActivity_MembersInjector(
      Provider<OrderDetailAssignedPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDetailAssignedActivity> create(
      Provider<OrderDetailAssignedPresenter> mPresenterProvider) {
    return new OrderDetailAssignedActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailAssignedActivity instance) {
    // Fails fast on null instead of leaving an activity without a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
