/*
 * Assembles SiteNewPresenter objects from a members injector and seven providers. Nothing is
 * resolved at construction or in create(). Each get() reads every provider in constructor order,
 * builds a new presenter and runs member injection on it before handing it back.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.SiteNewContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a SiteNewPresenter. It differs from the account factories in that the last dependency is
 * a ScanApi rather than an NordelinApi.
 */
public final class SiteNewPresenter_Factory implements Factory<SiteNewPresenter> {
  /**
   * Applied to every presenter after construction, so injected members are set only once the
   * constructor has finished.
   */
  private final MembersInjector<SiteNewPresenter> siteNewPresenterMembersInjector;

  private final Provider<SiteNewContract.Model> modelProvider;

  private final Provider<SiteNewContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the last constructor argument of SiteNewPresenter. The other six providers fill the
   * same roles in the same order as in the other presenter factories.
   */
  private final Provider<ScanApi> scanApiProvider;

  public SiteNewPresenter_Factory(
      MembersInjector<SiteNewPresenter> siteNewPresenterMembersInjector,
      Provider<SiteNewContract.Model> modelProvider,
      Provider<SiteNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider is stored
    // silently, and the failure appears as a NullPointerException on the first get().
    assert siteNewPresenterMembersInjector != null;
    this.siteNewPresenterMembersInjector = siteNewPresenterMembersInjector;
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
  public SiteNewPresenter get() {
    // Arguments are evaluated left to right, so the model provider is queried first and the
    // ScanApi provider last. If any of them throws, no presenter is created and the members
    // injector is not run.
    return MembersInjectors.injectMembers(siteNewPresenterMembersInjector, new SiteNewPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get(),
        scanApiProvider.get()));
  }

  /**
   * Does the same as the constructor, returning the result as the Factory interface with arguments
   * in the same order.
   */
  public static Factory<SiteNewPresenter> create(
      MembersInjector<SiteNewPresenter> siteNewPresenterMembersInjector,
      Provider<SiteNewContract.Model> modelProvider,
      Provider<SiteNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new SiteNewPresenter_Factory(
        siteNewPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
