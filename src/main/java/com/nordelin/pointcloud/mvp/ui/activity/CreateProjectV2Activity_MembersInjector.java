/*
 * Dagger members injector for CreateProjectV2Activity: it holds a provider for the presenter and,
 * in injectMembers, passes it with the instance to BaseActivity_MembersInjector.injectMPresenter.
 * The static create is a factory equivalent to the constructor.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import com.nordelin.pointcloud.mvp.presenter.CreateProjectV2Presenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class CreateProjectV2Activity_MembersInjector
    implements MembersInjector<CreateProjectV2Activity> {
  private final Provider<CreateProjectV2Presenter> mPresenterProvider;

  public CreateProjectV2Activity_MembersInjector(
      Provider<CreateProjectV2Presenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CreateProjectV2Activity> create(
      Provider<CreateProjectV2Presenter> mPresenterProvider) {
    return new CreateProjectV2Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CreateProjectV2Activity instance) {
    // A null target fails fast with NullPointerException instead of injecting nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
