/*
 * Supplies WithdrawalApplyPresenter objects to the dependency graph. It stores a members injector
 * and seven providers, the last one being the API client that all three presenter requests use.
 * get() resolves every provider in constructor order, builds the presenter, and member-injects it.
 * Every call returns a different presenter instance.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.WithdrawalApplyContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WithdrawalApplyPresenter_Factory implements Factory<WithdrawalApplyPresenter> {
  /**
   * Applied to each presenter after the constructor returns. injectMembers hands back the same
   * object.
   */
  private final MembersInjector<WithdrawalApplyPresenter> withdrawalApplyPresenterMembersInjector;

  private final Provider<WithdrawalApplyContract.Model> modelProvider;

  private final Provider<WithdrawalApplyContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Provides the API client that the presenter keeps as mNordelinApi for its three network calls.
   */
  private final Provider<NordelinApi> nordelinApiProvider;

  public WithdrawalApplyPresenter_Factory(
      MembersInjector<WithdrawalApplyPresenter> withdrawalApplyPresenterMembersInjector,
      Provider<WithdrawalApplyContract.Model> modelProvider,
      Provider<WithdrawalApplyContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // These asserts are skipped unless assertions are enabled. In that case a null argument is
    // only detected when get() dereferences it.
    assert withdrawalApplyPresenterMembersInjector != null;
    this.withdrawalApplyPresenterMembersInjector = withdrawalApplyPresenterMembersInjector;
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
  public WithdrawalApplyPresenter get() {
    // Each value is fetched at the moment of the call, so a provider that returns new objects
    // gives each presenter its own copy.
    return MembersInjectors.injectMembers(withdrawalApplyPresenterMembersInjector, new WithdrawalApplyPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get(), nordelinApiProvider.get()));
  }

  /**
   * Same result as calling the constructor, exposed through the Factory interface.
   */
  public static Factory<WithdrawalApplyPresenter> create(
      MembersInjector<WithdrawalApplyPresenter> withdrawalApplyPresenterMembersInjector,
      Provider<WithdrawalApplyContract.Model> modelProvider,
      Provider<WithdrawalApplyContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new WithdrawalApplyPresenter_Factory(withdrawalApplyPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, nordelinApiProvider);
  }
}
