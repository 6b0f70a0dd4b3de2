/*
 * Builds LocThetaPresenter's counterpart, LocFaroPresenter, for Dagger. It holds one provider for
 * each constructor argument plus a members injector. Each get() call pulls a value from every
 * provider, constructs the presenter, runs member injection on it and returns it. The factory
 * caches nothing, so every get() yields a new presenter. The static create method is how the
 * providers are wired in.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.LocFaroContract;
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

public final class LocFaroPresenter_Factory implements Factory<LocFaroPresenter> {
  /**
   * Applied after the constructor returns, so field and method injection see a fully built
   * presenter.
   */
  private final MembersInjector<LocFaroPresenter> locFaroPresenterMembersInjector;

  private final Provider<LocFaroContract.Model> modelProvider;

  private final Provider<LocFaroContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> mScanApiProvider;

  /**
   * Supplies a Retrofit.Builder rather than a built Retrofit; the presenter receives it together
   * with the OkHttpClient from clientProvider.
   */
  private final Provider<Retrofit.Builder> stringBuliderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public LocFaroPresenter_Factory(
      MembersInjector<LocFaroPresenter> locFaroPresenterMembersInjector,
      Provider<LocFaroContract.Model> modelProvider,
      Provider<LocFaroContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored as is and fails later, with a NullPointerException, on the first get().
    assert locFaroPresenterMembersInjector != null;
    this.locFaroPresenterMembersInjector = locFaroPresenterMembersInjector;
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
  public LocFaroPresenter get() {
    // Arguments are read in the presenter's constructor parameter order. injectMembers returns the
    // same instance it injected, which is the value handed to the caller.
    return MembersInjectors.injectMembers(
        locFaroPresenterMembersInjector,
        new LocFaroPresenter(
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
   * Only forwards to the constructor, so it adds no checks beyond the asserts there.
   */
  public static Factory<LocFaroPresenter> create(
      MembersInjector<LocFaroPresenter> locFaroPresenterMembersInjector,
      Provider<LocFaroContract.Model> modelProvider,
      Provider<LocFaroContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> mScanApiProvider,
      Provider<Retrofit.Builder> stringBuliderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new LocFaroPresenter_Factory(
        locFaroPresenterMembersInjector,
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
