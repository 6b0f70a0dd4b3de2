/*
 * Supplies a new CompositePiturePresenter on each get() call. It asks every stored Provider for
 * one value, builds the presenter, then hands it to the MembersInjector. Providers are only stored
 * at construction and called at get(), so creating the factory builds nothing. The component
 * obtains the factory through create().
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.CompositePictureContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a CompositePiturePresenter from its model, view, the framework's handler, application, image loader and
 * app manager, and the ScanApi.
 */
public final class CompositePiturePresenter_Factory implements Factory<CompositePiturePresenter> {
  /**
   * Completes injection on a presenter that already exists, after the constructor has used the
   * provider values.
   */
  private final MembersInjector<CompositePiturePresenter> compositePiturePresenterMembersInjector;

  /**
   * The model and view providers are called first and give the values BasePresenter receives.
   */
  private final Provider<CompositePictureContract.Model> modelProvider;

  private final Provider<CompositePictureContract.View> rootViewProvider;

  /**
   * The handler, application, image loader and app manager are the shared framework objects, given
   * to the constructor in this order.
   */
  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The one dependency beyond the common six; its provider is called last in get().
   */
  private final Provider<ScanApi> scanApiProvider;

  /**
   * Keeps references only. A null provider passes unnoticed here and fails as a
   * NullPointerException on the first get().
   */
  public CompositePiturePresenter_Factory(
      MembersInjector<CompositePiturePresenter> compositePiturePresenterMembersInjector,
      Provider<CompositePictureContract.Model> modelProvider,
      Provider<CompositePictureContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // The assertion checks are active only when assertions are enabled on the runtime.
    assert compositePiturePresenterMembersInjector != null;
    // Each field is assigned right after its own check, so a failing assertion stops construction
    // before any later field is set.
    this.compositePiturePresenterMembersInjector = compositePiturePresenterMembersInjector;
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
    assert scanApiProvider != null;
    this.scanApiProvider = scanApiProvider;
  }

  @Override
  public CompositePiturePresenter get() {
    // Each call gives a new instance. The arguments are passed in the CompositePiturePresenter constructor
    // order with ScanApi last, and members are injected only after the constructor returns.
    return MembersInjectors.injectMembers(compositePiturePresenterMembersInjector, new CompositePiturePresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get(),
        scanApiProvider.get()));
  }

  /**
   * This is the static entry used by the component, and it is the same as the public constructor.
   */
  public static Factory<CompositePiturePresenter> create(
      MembersInjector<CompositePiturePresenter> compositePiturePresenterMembersInjector,
      Provider<CompositePictureContract.Model> modelProvider,
      Provider<CompositePictureContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // The factory holds no presenter, so one instance can serve any number of get() calls.
    return new CompositePiturePresenter_Factory(
        compositePiturePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
