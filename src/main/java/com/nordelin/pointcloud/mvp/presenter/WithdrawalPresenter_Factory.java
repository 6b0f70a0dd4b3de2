/*
 * Creates WithdrawalPresenter objects for Dagger. It holds one members injector and seven
 * providers, and each get() call takes a value from every provider, passes them to the presenter's
 * constructor in a fixed order, and runs the members injector on the new object before returning
 * it. The static create method gives the same object as the constructor, typed as the Factory
 * interface.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.WithdrawalContract;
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
public final class WithdrawalPresenter_Factory implements Factory<WithdrawalPresenter> {
  // This runs after construction, so any field or method injection on the presenter happens once
  // the constructor has already set its state.
  private final MembersInjector<WithdrawalPresenter> withdrawalPresenterMembersInjector;

  private final Provider<WithdrawalContract.Model> modelProvider;

  private final Provider<WithdrawalContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<NordelinApi> nordelinApiProvider;

  public WithdrawalPresenter_Factory(
      MembersInjector<WithdrawalPresenter> withdrawalPresenterMembersInjector,
      Provider<WithdrawalContract.Model> modelProvider,
      Provider<WithdrawalContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // The asserts reject a null argument only when the JVM runs with assertions enabled. Otherwise
    // the null is stored, and get() throws NullPointerException when it dereferences it.
    assert withdrawalPresenterMembersInjector != null;
    this.withdrawalPresenterMembersInjector = withdrawalPresenterMembersInjector;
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
  public WithdrawalPresenter get() {
    // The arguments are evaluated left to right in the order the WithdrawalPresenter constructor
    // declares them. Whether each provider hands back a fresh or a shared instance depends on that
    // provider's scope, not on this factory.
    return MembersInjectors.injectMembers(
        withdrawalPresenterMembersInjector,
        new WithdrawalPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            nordelinApiProvider.get()));
  }

  // This is equivalent to calling the public constructor with the same eight arguments, but the
  // result is typed as Factory<WithdrawalPresenter>.
  public static Factory<WithdrawalPresenter> create(
      MembersInjector<WithdrawalPresenter> withdrawalPresenterMembersInjector,
      Provider<WithdrawalContract.Model> modelProvider,
      Provider<WithdrawalContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new WithdrawalPresenter_Factory(
        withdrawalPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        nordelinApiProvider);
  }
}
