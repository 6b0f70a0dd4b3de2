/*
 * Supplies CameraPresenter instances to the component. It holds one Provider per constructor
 * argument, plus a MembersInjector applied after construction. Every get() makes a new presenter;
 * keeping one for the activity is the job of whatever wraps this factory. create() is the static
 * way to build the factory.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.CameraContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CameraPresenter_Factory implements Factory<CameraPresenter> {
  /**
   * Applied to each presenter after its constructor returns, so injected members are not yet set
   * while the constructor runs.
   */
  private final MembersInjector<CameraPresenter> cameraPresenterMembersInjector;

  private final Provider<CameraContract.Model> modelProvider;

  private final Provider<CameraContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The one dependency beyond the common six; it feeds the presenter's card and server requests.
   */
  private final Provider<ScanApi> scanApiProvider;

  /**
   * Parameters follow the same order as create() and the presenter constructor.
   */
  public CameraPresenter_Factory(
      MembersInjector<CameraPresenter> cameraPresenterMembersInjector,
      Provider<CameraContract.Model> modelProvider,
      Provider<CameraContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null provider
    // fails later, when get() calls it.
    assert cameraPresenterMembersInjector != null;
    this.cameraPresenterMembersInjector = cameraPresenterMembersInjector;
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
  public CameraPresenter get() {
    // Each provider is called once per get(), in constructor order, and injectMembers returns the
    // same presenter it was given.
    return MembersInjectors.injectMembers(
        cameraPresenterMembersInjector,
        new CameraPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Forwards all eight arguments unchanged; it is the static entry the component calls.
   */
  public static Factory<CameraPresenter> create(
      MembersInjector<CameraPresenter> cameraPresenterMembersInjector,
      Provider<CameraContract.Model> modelProvider,
      Provider<CameraContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new CameraPresenter_Factory(
        cameraPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
