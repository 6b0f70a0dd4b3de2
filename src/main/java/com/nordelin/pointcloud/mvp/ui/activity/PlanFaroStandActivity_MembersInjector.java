/*
 * When dependency injection runs, fills PlanFaroStandActivity's presenter field from a Provider.
 * The provider is stored at construction and asserted non-null. injectMembers rejects a null
 * activity with an exception and passes the field write to the base activity's injector, which
 * takes the presenter from the provider.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.PlanFaroStandPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanFaroStandActivity_MembersInjector
    implements MembersInjector<PlanFaroStandActivity> {
  private final Provider<PlanFaroStandPresenter> mPresenterProvider;

  public PlanFaroStandActivity_MembersInjector(
      Provider<PlanFaroStandPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlanFaroStandActivity> create(
      Provider<PlanFaroStandPresenter> mPresenterProvider) {
    return new PlanFaroStandActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlanFaroStandActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
