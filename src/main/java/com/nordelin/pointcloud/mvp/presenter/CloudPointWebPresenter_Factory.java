/*
 * Supplies a new CloudPointWebPresenter on every get() call. It keeps one Provider per constructor
 * argument, builds the presenter from their values and then passes it through the MembersInjector.
 * Nothing is built when the factory itself is created, and the component obtains the factory
 * through create().
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.CloudPointWebContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CloudPointWebPresenter_Factory implements Factory<CloudPointWebPresenter> {
  /**
   * Completes field and method injection on a presenter whose constructor has already run.
   */
  private final MembersInjector<CloudPointWebPresenter> cloudPointWebPresenterMembersInjector;

  /**
   * The model and view providers give the two values BasePresenter receives.
   */
  private final Provider<CloudPointWebContract.Model> modelProvider;

  private final Provider<CloudPointWebContract.View> rootViewProvider;

  /**
   * The remaining providers supply the shared framework objects, which the constructor takes in
   * this order.
   */
  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps references only; no provider is called here.
   */
  public CloudPointWebPresenter_Factory(
      MembersInjector<CloudPointWebPresenter> cloudPointWebPresenterMembersInjector,
      Provider<CloudPointWebContract.Model> modelProvider,
      Provider<CloudPointWebContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The null checks run only with assertions enabled. Without them, a null provider fails with a
    // NullPointerException at the first get().
    assert cloudPointWebPresenterMembersInjector != null;
    this.cloudPointWebPresenterMembersInjector = cloudPointWebPresenterMembersInjector;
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
  public CloudPointWebPresenter get() {
    // Each provider is asked once per call, in constructor order, so a provider that returns new
    // objects gives each presenter its own.
    return MembersInjectors.injectMembers(
        cloudPointWebPresenterMembersInjector,
        new CloudPointWebPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Forwards all seven arguments unchanged to the constructor and returns the factory typed as
   * Factory.
   */
  public static Factory<CloudPointWebPresenter> create(
      MembersInjector<CloudPointWebPresenter> cloudPointWebPresenterMembersInjector,
      Provider<CloudPointWebContract.Model> modelProvider,
      Provider<CloudPointWebContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new CloudPointWebPresenter_Factory(
        cloudPointWebPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
