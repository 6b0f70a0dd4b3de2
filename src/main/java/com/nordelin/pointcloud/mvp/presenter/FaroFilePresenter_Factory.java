/*
 * Builds FaroFilePresenter for dependency injection: each get() pulls every constructor argument
 * from its Provider, constructs a new presenter, and passes it through the members injector before
 * returning it. The constructor only stores the injector and providers, and create offers the same
 * construction as a static call.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.FaroFileContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FaroFilePresenter_Factory implements Factory<FaroFilePresenter> {
  private final MembersInjector<FaroFilePresenter> faroFilePresenterMembersInjector;

  private final Provider<FaroFileContract.Model> modelProvider;

  private final Provider<FaroFileContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public FaroFilePresenter_Factory(
      MembersInjector<FaroFilePresenter> faroFilePresenterMembersInjector,
      Provider<FaroFileContract.Model> modelProvider,
      Provider<FaroFileContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider fails later, in get().
    assert faroFilePresenterMembersInjector != null;
    this.faroFilePresenterMembersInjector = faroFilePresenterMembersInjector;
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
  public FaroFilePresenter get() {
    // A new presenter is created on each call; injectMembers applies the member injections and
    // returns that instance.
    return MembersInjectors.injectMembers(
        faroFilePresenterMembersInjector,
        new FaroFilePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and simply forwards them to it.
   */
  public static Factory<FaroFilePresenter> create(
      MembersInjector<FaroFilePresenter> faroFilePresenterMembersInjector,
      Provider<FaroFileContract.Model> modelProvider,
      Provider<FaroFileContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new FaroFilePresenter_Factory(
        faroFilePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
