/*
 * Builds GetLinkPresenter instances for dependency injection. It keeps one Provider per presenter
 * constructor argument plus a MembersInjector. Each get() asks every provider for a value in
 * constructor order, constructs a new presenter, and runs the members injector on it before
 * returning it. create is a static wrapper around the constructor with the same argument order.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.GetLinkContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.SliceApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GetLinkPresenter_Factory implements Factory<GetLinkPresenter> {
  /**
   * Applied to each new presenter after construction, for any field or method injection the
   * presenter class declares.
   */
  private final MembersInjector<GetLinkPresenter> getLinkPresenterMembersInjector;

  private final Provider<GetLinkContract.Model> modelProvider;

  private final Provider<GetLinkContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<NordelinApi> nordelinApiProvider;

  private final Provider<ScanApi> scanApiProvider;

  private final Provider<SliceApi> sliceApiProvider;

  public GetLinkPresenter_Factory(
      MembersInjector<GetLinkPresenter> getLinkPresenterMembersInjector,
      Provider<GetLinkContract.Model> modelProvider,
      Provider<GetLinkContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider,
      Provider<ScanApi> scanApiProvider,
      Provider<SliceApi> sliceApiProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, when get() calls it.
    assert getLinkPresenterMembersInjector != null;
    this.getLinkPresenterMembersInjector = getLinkPresenterMembersInjector;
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
    assert nordelinApiProvider != null;
    this.nordelinApiProvider = nordelinApiProvider;
    assert scanApiProvider != null;
    this.scanApiProvider = scanApiProvider;
    assert sliceApiProvider != null;
    this.sliceApiProvider = sliceApiProvider;
  }

  @Override
  public GetLinkPresenter get() {
    // Each call builds a separate presenter and reads all nine providers again, so whether
    // dependencies are shared depends on how those providers are set up. injectMembers returns the
    // same instance it was given, after injecting it.
    return MembersInjectors.injectMembers(
        getLinkPresenterMembersInjector,
        new GetLinkPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            nordelinApiProvider.get(),
            scanApiProvider.get(),
            sliceApiProvider.get()));
  }

  /**
   * Gives callers a Factory-typed handle without naming the concrete class. It does nothing beyond
   * calling the constructor with its arguments in the same order.
   */
  public static Factory<GetLinkPresenter> create(
      MembersInjector<GetLinkPresenter> getLinkPresenterMembersInjector,
      Provider<GetLinkContract.Model> modelProvider,
      Provider<GetLinkContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider,
      Provider<ScanApi> scanApiProvider,
      Provider<SliceApi> sliceApiProvider) {
    return new GetLinkPresenter_Factory(
        getLinkPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        nordelinApiProvider,
        scanApiProvider,
        sliceApiProvider);
  }
}
