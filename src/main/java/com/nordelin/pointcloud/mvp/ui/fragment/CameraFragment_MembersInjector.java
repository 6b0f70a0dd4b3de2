/*
 * Fills CameraFragment's injected fields from two providers: the presenter through BaseFragment's
 * injector and the Application directly. A component calls injectMembers; create builds the
 * injector, and injectMApplication sets the single field.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.app.Application;

import com.nordelin.pointcloud.mvp.presenter.CameraPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraFragment_MembersInjector implements MembersInjector<CameraFragment> {
  private final Provider<CameraPresenter> mPresenterProvider;

  private final Provider<Application> mApplicationProvider;

  public CameraFragment_MembersInjector(
      Provider<CameraPresenter> mPresenterProvider, Provider<Application> mApplicationProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CameraFragment> create(
      Provider<CameraPresenter> mPresenterProvider, Provider<Application> mApplicationProvider) {
    return new CameraFragment_MembersInjector(mPresenterProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CameraFragment instance) {
    // Throws a NullPointerException with an explicit message instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the providers, the presenter first and then the Application.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.mApplication = mApplicationProvider.get();
  }

  public static void injectMApplication(
      CameraFragment instance, Provider<Application> mApplicationProvider) {
    instance.mApplication = mApplicationProvider.get();
  }
}
