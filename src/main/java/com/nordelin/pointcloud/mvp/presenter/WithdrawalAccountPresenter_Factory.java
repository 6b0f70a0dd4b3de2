/*
 * Produces WithdrawalAccountPresenter instances from eight collaborators: a members injector and
 * seven providers. The last of those providers supplies the API client that the presenter's
 * request method relies on. Each get() pulls one value from every provider, calls the presenter's
 * injectable constructor, and then member-injects the result. The factory itself is immutable
 * after construction, and it creates a new presenter on each call.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.WithdrawalAccountContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WithdrawalAccountPresenter_Factory implements Factory<WithdrawalAccountPresenter> {
  /**
   * Used in get() to inject the just-built presenter, which is returned as-is.
   */
  private final MembersInjector<WithdrawalAccountPresenter> withdrawalAccountPresenterMembersInjector;

  private final Provider<WithdrawalAccountContract.Model> modelProvider;

  private final Provider<WithdrawalAccountContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the API client stored as mNordelinApi. If this provider returns null, getWxUserInfo
   * fails on its first call rather than at construction.
   */
  private final Provider<NordelinApi> nordelinApiProvider;

  public WithdrawalAccountPresenter_Factory(
      MembersInjector<WithdrawalAccountPresenter> withdrawalAccountPresenterMembersInjector,
      Provider<WithdrawalAccountContract.Model> modelProvider,
      Provider<WithdrawalAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // Asserts guard each argument only when assertions are on. A null slipping through is noticed
    // the first time get() uses that provider.
    assert withdrawalAccountPresenterMembersInjector != null;
    this.withdrawalAccountPresenterMembersInjector = withdrawalAccountPresenterMembersInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert nordelinApiProvider != null;
    this.nordelinApiProvider = nordelinApiProvider;
  }

  @Override
  public WithdrawalAccountPresenter get() {
    // Argument order must match the presenter constructor exactly. Because every parameter here
    // has a distinct type, a mismatch would stop compilation rather than mix values up.
    return MembersInjectors.injectMembers(withdrawalAccountPresenterMembersInjector, new WithdrawalAccountPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get(), nordelinApiProvider.get()));
  }

  /**
   * Returns a new factory wrapping the given providers, typed as Factory.
   */
  public static Factory<WithdrawalAccountPresenter> create(
      MembersInjector<WithdrawalAccountPresenter> withdrawalAccountPresenterMembersInjector,
      Provider<WithdrawalAccountContract.Model> modelProvider,
      Provider<WithdrawalAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new WithdrawalAccountPresenter_Factory(withdrawalAccountPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, nordelinApiProvider);
  }
}
