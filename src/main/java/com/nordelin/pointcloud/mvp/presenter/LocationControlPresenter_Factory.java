/*
 * Builds a LocationControlPresenter for Dagger each time get() is called. It takes one value from
 * each of seven providers, passes them to the presenter's constructor, and then runs the members
 * injector over the new object before returning it. Every input is fixed in the constructor, so
 * the factory has no mutable state and does no caching of its own. Each get() therefore yields a
 * new presenter. create() is a static shortcut for the constructor, with the same argument order.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.LocationControlContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LocationControlPresenter_Factory implements Factory<LocationControlPresenter> {
  /**
   * Runs after construction to fill any injected fields or methods on the presenter. The
   * constructor arguments come from the providers below, not from this injector.
   */
  private final MembersInjector<LocationControlPresenter> locationControlPresenterMembersInjector;

  private final Provider<LocationControlContract.Model> modelProvider;

  private final Provider<LocationControlContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> scanApiProvider;

  public LocationControlPresenter_Factory(
      MembersInjector<LocationControlPresenter> locationControlPresenterMembersInjector,
      Provider<LocationControlContract.Model> modelProvider,
      Provider<LocationControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them a null provider is
    // accepted here and fails later with a NullPointerException inside get().
    assert locationControlPresenterMembersInjector != null;
    this.locationControlPresenterMembersInjector = locationControlPresenterMembersInjector;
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
  public LocationControlPresenter get() {
    // Each provider is called once per get(), left to right in the constructor's parameter order:
    // model, view, error handler, application, image loader, app manager, ScanApi. A provider that
    // creates new objects therefore gives every presenter its own instance.
    return MembersInjectors.injectMembers(
        locationControlPresenterMembersInjector,
        new LocationControlPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, but returns the result typed as the Factory interface.
   */
  public static Factory<LocationControlPresenter> create(
      MembersInjector<LocationControlPresenter> locationControlPresenterMembersInjector,
      Provider<LocationControlContract.Model> modelProvider,
      Provider<LocationControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new LocationControlPresenter_Factory(
        locationControlPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
