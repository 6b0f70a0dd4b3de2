/*
 * Creates WithdrawalRecordsPresenter objects for Dagger. The constructor stores a members injector
 * and seven providers. Each get() call reads every provider once, builds a new presenter from
 * those values in the order its constructor expects, and then applies the members injector to it.
 * The static create method wraps the constructor so wiring code can hold the result as a
 * Factory<WithdrawalRecordsPresenter>.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.WithdrawalRecordsContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WithdrawalRecordsPresenter_Factory implements Factory<WithdrawalRecordsPresenter> {
  // This is applied to each presenter right after it is constructed, so any injected members are
  // set after the constructor has run.
  private final MembersInjector<WithdrawalRecordsPresenter> withdrawalRecordsPresenterMembersInjector;

  private final Provider<WithdrawalRecordsContract.Model> modelProvider;

  private final Provider<WithdrawalRecordsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<NordelinApi> nordelinApiProvider;

  // The eight parameters are stored unchanged. The factory only reads them later, inside get().
  public WithdrawalRecordsPresenter_Factory(
      MembersInjector<WithdrawalRecordsPresenter> withdrawalRecordsPresenterMembersInjector,
      Provider<WithdrawalRecordsContract.Model> modelProvider,
      Provider<WithdrawalRecordsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // These null checks only take effect with assertions enabled. Without them, a null provider is
    // kept and causes a NullPointerException on the first get().
    assert withdrawalRecordsPresenterMembersInjector != null;
    this.withdrawalRecordsPresenterMembersInjector = withdrawalRecordsPresenterMembersInjector;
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
  public WithdrawalRecordsPresenter get() {
    // Provider calls happen on every get(). Each call therefore yields a new presenter, while the
    // arguments may be new or shared depending on how each provider is scoped. The argument order
    // must stay aligned with the WithdrawalRecordsPresenter constructor: model, view, error
    // handler, application, image loader, app manager, API client.
    return MembersInjectors.injectMembers(
        withdrawalRecordsPresenterMembersInjector,
        new WithdrawalRecordsPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            nordelinApiProvider.get()));
  }

  // This returns the same factory the constructor builds from these arguments.
  public static Factory<WithdrawalRecordsPresenter> create(
      MembersInjector<WithdrawalRecordsPresenter> withdrawalRecordsPresenterMembersInjector,
      Provider<WithdrawalRecordsContract.Model> modelProvider,
      Provider<WithdrawalRecordsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new WithdrawalRecordsPresenter_Factory(
        withdrawalRecordsPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        nordelinApiProvider);
  }
}
