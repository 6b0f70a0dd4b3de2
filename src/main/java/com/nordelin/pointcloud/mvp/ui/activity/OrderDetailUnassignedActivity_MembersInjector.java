/*
 * Keeps no presenter of its own, only the provider, so the same instance can be reused for every
 * activity created. injectMembers refuses a null activity before touching the base injector.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.OrderDetailUnassignedPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter through the base-activity injector into the mPresenter field.
 */
public final class OrderDetailUnassignedActivity_MembersInjector
    implements MembersInjector<OrderDetailUnassignedActivity> {
  /**
   * Provider handed unchanged to the base injector on every call.
   */
  private final Provider<OrderDetailUnassignedPresenter> mPresenterProvider;

  public OrderDetailUnassignedActivity_MembersInjector(
      Provider<OrderDetailUnassignedPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<OrderDetailUnassignedActivity> create(
      Provider<OrderDetailUnassignedPresenter> mPresenterProvider) {
    return new OrderDetailUnassignedActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailUnassignedActivity instance) {
    // Fails fast on null instead of leaving an activity without a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
