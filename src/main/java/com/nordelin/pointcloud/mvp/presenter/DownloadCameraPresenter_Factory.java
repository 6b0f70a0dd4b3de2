/*
 * Dagger factory that builds DownloadCameraPresenter. It holds one Provider per constructor
 * argument plus a members injector. On each get it asks every provider for a value, passes the
 * values to the presenter's constructor in order, and then runs member injection on the new
 * instance.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.DownloadCameraContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DownloadCameraPresenter_Factory implements Factory<DownloadCameraPresenter> {
  /**
   * Applied to each new presenter after construction in get.
   */
  private final MembersInjector<DownloadCameraPresenter> downloadCameraPresenterMembersInjector;

  private final Provider<DownloadCameraContract.Model> modelProvider;

  private final Provider<DownloadCameraContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the Retrofit.Builder that the presenter turns into its ScanApi; clientProvider gives
   * the OkHttpClient it is built with.
   */
  private final Provider<Retrofit.Builder> stringBuliderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DownloadCameraPresenter_Factory(
      MembersInjector<DownloadCameraPresenter> downloadCameraPresenterMembersInjector, 
      Provider<DownloadCameraContract.Model> modelProvider, 
      Provider<DownloadCameraContract.View> rootViewProvider, 
      Provider<RxErrorHandler> handlerProvider, 
      Provider<Application> applicationProvider, 
      Provider<ImageLoader> imageLoaderProvider, 
      Provider<AppManager> appManagerProvider, 
      Provider<Retrofit.Builder> stringBuliderProvider, 
      Provider<OkHttpClient> clientProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as given.
    assert downloadCameraPresenterMembersInjector != null;
    this.downloadCameraPresenterMembersInjector = downloadCameraPresenterMembersInjector;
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
    assert stringBuliderProvider != null;
    this.stringBuliderProvider = stringBuliderProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  /**
   * Creates a new presenter on every call, taking fresh values from all eight providers in
   * constructor order.
   */
  @Override
  public DownloadCameraPresenter get() {
    return MembersInjectors.injectMembers(
        downloadCameraPresenterMembersInjector,
        new DownloadCameraPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            stringBuliderProvider.get(),
            clientProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor and returns the result as the Factory
   * interface.
   */
  public static Factory<DownloadCameraPresenter> create(
      MembersInjector<DownloadCameraPresenter> downloadCameraPresenterMembersInjector, 
      Provider<DownloadCameraContract.Model> modelProvider, 
      Provider<DownloadCameraContract.View> rootViewProvider, 
      Provider<RxErrorHandler> handlerProvider, 
      Provider<Application> applicationProvider, 
      Provider<ImageLoader> imageLoaderProvider, 
      Provider<AppManager> appManagerProvider, 
      Provider<Retrofit.Builder> stringBuliderProvider, 
      Provider<OkHttpClient> clientProvider) {
    return new DownloadCameraPresenter_Factory(
        downloadCameraPresenterMembersInjector, 
        modelProvider, 
        rootViewProvider, 
        handlerProvider, 
        applicationProvider, 
        imageLoaderProvider, 
        appManagerProvider, 
        stringBuliderProvider, 
        clientProvider);
  }
}
