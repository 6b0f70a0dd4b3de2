/*
 * Builds LocThetaPresenter for Dagger from one provider per constructor argument plus a members
 * injector. Each get() pulls a value from every provider, runs the presenter's constructor and
 * then member injection, and returns that instance. Nothing is cached, so each call yields a
 * separate presenter. Because that constructor also creates its own DAOs and NsdHelper, each call
 * also gets its own discovery helper.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.LocThetaContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import retrofit2.Retrofit;

public final class LocThetaPresenter_Factory implements Factory<LocThetaPresenter> {
  /**
   * Runs after construction, so injected members see a presenter whose DAOs and NsdHelper already
   * exist.
   */
  private final MembersInjector<LocThetaPresenter> locThetaPresenterMembersInjector;

  private final Provider<LocThetaContract.Model> modelProvider;

  private final Provider<LocThetaContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> scanApiProvider;

  /**
   * Supplies a built Retrofit instance, which the presenter stores as mRetrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LocThetaPresenter_Factory(
      MembersInjector<LocThetaPresenter> locThetaPresenterMembersInjector,
      Provider<LocThetaContract.Model> modelProvider,
      Provider<LocThetaContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider,
      Provider<Retrofit> retrofitProvider) {
    // Checked only when assertions are enabled. Otherwise a null provider is kept and fails later,
    // with a NullPointerException, on the first get().
    assert locThetaPresenterMembersInjector != null;
    this.locThetaPresenterMembersInjector = locThetaPresenterMembersInjector;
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
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocThetaPresenter get() {
    // Values are read in constructor parameter order, and injectMembers returns the same instance
    // it injected.
    return MembersInjectors.injectMembers(
        locThetaPresenterMembersInjector,
        new LocThetaPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get(),
            retrofitProvider.get()));
  }

  /**
   * Only forwards to the constructor, so its arguments get no checks beyond the asserts there.
   */
  public static Factory<LocThetaPresenter> create(
      MembersInjector<LocThetaPresenter> locThetaPresenterMembersInjector,
      Provider<LocThetaContract.Model> modelProvider,
      Provider<LocThetaContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider,
      Provider<Retrofit> retrofitProvider) {
    return new LocThetaPresenter_Factory(
        locThetaPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider,
        retrofitProvider);
  }
}
