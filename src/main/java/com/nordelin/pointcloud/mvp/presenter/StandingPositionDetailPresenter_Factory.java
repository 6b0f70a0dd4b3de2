/*
 * Builds StandingPositionDetailPresenter instances for the dependency graph. The factory holds one
 * Provider for each presenter constructor argument, plus a MembersInjector. Each get() asks every
 * provider for a value, constructs the presenter with those values, and then runs the members
 * injector over the new object. Nothing is cached, so two calls to get() give two distinct
 * presenters. The static create() and the public constructor build the same factory.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.StandingPositionDetailContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class StandingPositionDetailPresenter_Factory implements Factory<StandingPositionDetailPresenter> {
  /**
   * Runs after the constructor on the finished presenter, so any field or method injection sees
   * the constructor-supplied values already in place.
   */
  private final MembersInjector<StandingPositionDetailPresenter> standingPositionDetailPresenterMembersInjector;

  /**
   * Each provider field matches one presenter constructor parameter, in the same order. Java
   * evaluates arguments left to right, so get() queries the providers in this order.
   */
  private final Provider<StandingPositionDetailContract.Model> modelProvider;

  private final Provider<StandingPositionDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> scanApiProvider;

  public StandingPositionDetailPresenter_Factory(
      MembersInjector<StandingPositionDetailPresenter> standingPositionDetailPresenterMembersInjector,
      Provider<StandingPositionDetailContract.Model> modelProvider,
      Provider<StandingPositionDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // These asserts run only when the VM has assertions enabled. Otherwise a null provider is
    // stored without complaint and fails later, with a NullPointerException, when get() calls it.
    assert standingPositionDetailPresenterMembersInjector != null;
    this.standingPositionDetailPresenterMembersInjector = standingPositionDetailPresenterMembersInjector;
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
  public StandingPositionDetailPresenter get() {
    // Seven values are requested fresh on every call. injectMembers injects the new presenter and
    // returns that same instance.
    return MembersInjectors.injectMembers(standingPositionDetailPresenterMembersInjector, new StandingPositionDetailPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get(), scanApiProvider.get()));
  }

  /**
   * Static counterpart of the constructor, returned as the Factory interface so callers do not
   * depend on this concrete class.
   */
  public static Factory<StandingPositionDetailPresenter> create(
      MembersInjector<StandingPositionDetailPresenter> standingPositionDetailPresenterMembersInjector,
      Provider<StandingPositionDetailContract.Model> modelProvider,
      Provider<StandingPositionDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new StandingPositionDetailPresenter_Factory(standingPositionDetailPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, scanApiProvider);
  }
}
