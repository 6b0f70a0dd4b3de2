/*
 * Builds a MapScreenShotPresenter for Dagger each time get() runs. It draws one value from each of
 * six providers (model, view, error handler, application, image loader and app manager) and passes
 * them to the presenter constructor. The members injector then finishes the new presenter. Unlike
 * the other presenter factories here, it takes no network API provider. Its fields are set once,
 * and it keeps no presenter between calls.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.MapScreenShotContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MapScreenShotPresenter_Factory implements Factory<MapScreenShotPresenter> {
  /**
   * Finishes each new presenter by running any members injection MapScreenShotPresenter declares.
   */
  private final MembersInjector<MapScreenShotPresenter> mapScreenShotPresenterMembersInjector;

  private final Provider<MapScreenShotContract.Model> modelProvider;

  private final Provider<MapScreenShotContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public MapScreenShotPresenter_Factory(
      MembersInjector<MapScreenShotPresenter> mapScreenShotPresenterMembersInjector,
      Provider<MapScreenShotContract.Model> modelProvider,
      Provider<MapScreenShotContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Enforced only when assertions are enabled. Otherwise a null provider is stored and fails on
    // the first get().
    assert mapScreenShotPresenterMembersInjector != null;
    this.mapScreenShotPresenterMembersInjector = mapScreenShotPresenterMembersInjector;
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
  }

  @Override
  public MapScreenShotPresenter get() {
    // The six providers are read left to right, once per call, matching the constructor's
    // parameter order.
    return MembersInjectors.injectMembers(
        mapScreenShotPresenterMembersInjector,
        new MapScreenShotPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static shortcut that forwards to the constructor and returns the factory as its interface
   * type.
   */
  public static Factory<MapScreenShotPresenter> create(
      MembersInjector<MapScreenShotPresenter> mapScreenShotPresenterMembersInjector,
      Provider<MapScreenShotContract.Model> modelProvider,
      Provider<MapScreenShotContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MapScreenShotPresenter_Factory(
        mapScreenShotPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
