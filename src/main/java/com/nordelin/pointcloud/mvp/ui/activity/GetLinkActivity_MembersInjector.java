/*
 * Injects GetLinkActivity's presenter: injectMembers passes the stored provider to
 * BaseActivity_MembersInjector.injectMPresenter, and create() builds the injector from that
 * provider.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.GetLinkPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GetLinkActivity_MembersInjector implements MembersInjector<GetLinkActivity> {
  private final Provider<GetLinkPresenter> mPresenterProvider;

  public GetLinkActivity_MembersInjector(Provider<GetLinkPresenter> mPresenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GetLinkActivity> create(
      Provider<GetLinkPresenter> mPresenterProvider) {
    return new GetLinkActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GetLinkActivity instance) {
    // A null activity fails with NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }

}
