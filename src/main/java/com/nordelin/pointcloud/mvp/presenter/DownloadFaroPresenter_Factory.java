/*
 * Dagger factory that builds DownloadFaroPresenter. It holds one provider for each constructor
 * argument plus a members injector. Each get() call asks every provider for a value, constructs a
 * new presenter, and then applies member injection to it. create() is a static shortcut to the
 * constructor, with the arguments in the same order.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.DownloadFaroContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Keeps no presenter instance itself, so any scoping is left to whatever component wraps this
 * factory.
 */
public final class DownloadFaroPresenter_Factory implements Factory<DownloadFaroPresenter> {
  private final MembersInjector<DownloadFaroPresenter> downloadFaroPresenterMembersInjector;

  private final Provider<DownloadFaroContract.Model> modelProvider;

  private final Provider<DownloadFaroContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> mScanApiProvider;

  private final Provider<Retrofit.Builder> stringBuliderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public DownloadFaroPresenter_Factory(
      MembersInjector<DownloadFaroPresenter> downloadFaroPresenterMembersInjector,
      Provider<DownloadFaroContract.Model> modelProvider,
      Provider<DownloadFaroContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    // Each null check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert downloadFaroPresenterMembersInjector != null;
    this.downloadFaroPresenterMembersInjector = downloadFaroPresenterMembersInjector;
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
    assert mScanApiProvider != null;
    this.mScanApiProvider = mScanApiProvider;
    assert stringBuliderProvider != null;
    this.stringBuliderProvider = stringBuliderProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public DownloadFaroPresenter get() {
    // The providers are queried in constructor order, and member injection runs only after the
    // constructor has finished, so the constructor cannot depend on injected members.
    return MembersInjectors.injectMembers(
        downloadFaroPresenterMembersInjector,
        new DownloadFaroPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            mScanApiProvider.get(),
            stringBuliderProvider.get(),
            clientProvider.get()));
  }

  /**
   * Returns a plain new factory with the same arguments; it does no caching or checks beyond the
   * constructor's asserts.
   */
  public static Factory<DownloadFaroPresenter> create(
      MembersInjector<DownloadFaroPresenter> downloadFaroPresenterMembersInjector,
      Provider<DownloadFaroContract.Model> modelProvider,
      Provider<DownloadFaroContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new DownloadFaroPresenter_Factory(
        downloadFaroPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        mScanApiProvider,
        stringBuliderProvider,
        clientProvider);
  }
}
