/*
 * Each get() returns a new PayPresenter built from fresh provider values, with member injection
 * applied last. The factory holds only the providers it was given and never changes them. Because
 * the presenter's constructor reads and deserializes the stored user data, every get() repeats
 * that read, and two presenters can differ if the stored data changed in between. Two calls share
 * a model, view or API object only when their providers return the same one.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.PayContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a PayPresenter from eight providers, including both NordelinApi and ScanApi, and then runs
 * member injection on the new instance.
 */
public final class PayPresenter_Factory implements Factory<PayPresenter> {
  /**
   * Runs after the constructor returns, so anything it injects is not yet set while the
   * constructor reads user data.
   */
  private final MembersInjector<PayPresenter> payPresenterMembersInjector;

  private final Provider<PayContract.Model> modelProvider;

  private final Provider<PayContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<NordelinApi> nordelinApiProvider;

  /**
   * The last dependency; PayPresenter uses it for balance, payment and pay-state calls, while
   * NordelinApi serves order creation and status.
   */
  private final Provider<ScanApi> scanApiProvider;

  public PayPresenter_Factory(
      MembersInjector<PayPresenter> payPresenterMembersInjector,
      Provider<PayContract.Model> modelProvider,
      Provider<PayContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider,
      Provider<ScanApi> scanApiProvider) {
    // Checked only when assertions are enabled; with them off, a null provider is kept and
    // surfaces as NullPointerException in get().
    assert payPresenterMembersInjector != null;
    this.payPresenterMembersInjector = payPresenterMembersInjector;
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
    assert scanApiProvider != null;
    this.scanApiProvider = scanApiProvider;
  }

  @Override
  public PayPresenter get() {
    // Providers are called in argument order, model first and ScanApi last; an exception from any
    // of them aborts the build before member injection.
    return MembersInjectors.injectMembers(
        payPresenterMembersInjector,
        new PayPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            nordelinApiProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Same parameters and order as the constructor, which it simply calls; no extra checks.
   */
  public static Factory<PayPresenter> create(
      MembersInjector<PayPresenter> payPresenterMembersInjector,
      Provider<PayContract.Model> modelProvider,
      Provider<PayContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider,
      Provider<ScanApi> scanApiProvider) {
    return new PayPresenter_Factory(
        payPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        nordelinApiProvider,
        scanApiProvider);
  }
}
