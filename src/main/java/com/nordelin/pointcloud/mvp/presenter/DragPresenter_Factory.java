/*
 * Supplies DragPresenter objects to the dependency graph. The constructor, or the static create
 * that wraps it, stores one member injector and seven providers. Each get() pulls one value from
 * every provider and passes them to the DragPresenter constructor. It then hands the new object to
 * the member injector before returning it. Nothing is cached in this class, so every get() builds
 * a separate presenter.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.DragContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a DragPresenter from its model, view, the framework's handler, application, image loader and
 * app manager, and the ScanApi.
 */
public final class DragPresenter_Factory implements Factory<DragPresenter> {
  /**
   * Applied to each new presenter after construction to fill its injected fields and methods; it
   * is the first constructor argument and the only one not passed on to DragPresenter.
   */
  private final MembersInjector<DragPresenter> dragPresenterMembersInjector;

  /**
   * Each provider is asked once per get(); whether it hands back a new or a shared object is
   * decided by the provider, not by this factory.
   */
  private final Provider<DragContract.Model> modelProvider;

  private final Provider<DragContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<ScanApi> scanApiProvider;

  public DragPresenter_Factory(
      MembersInjector<DragPresenter> dragPresenterMembersInjector,
      Provider<DragContract.Model> modelProvider,
      Provider<DragContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // The assertion checks are active only when assertions are enabled on the runtime.
    assert dragPresenterMembersInjector != null;
    this.dragPresenterMembersInjector = dragPresenterMembersInjector;
    assert modelProvider != null;
    // With assertions disabled a null provider is still stored, and get() then throws
    // NullPointerException when it calls get() on it, not here.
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
  public DragPresenter get() {
    // Each call gives a new instance. The arguments are passed in the DragPresenter constructor
    // order with ScanApi last, and members are injected only after the constructor returns.
    return MembersInjectors.injectMembers(dragPresenterMembersInjector, new DragPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get(),
        scanApiProvider.get()));
  }

  /**
   * This is the static entry used by the component, and it is the same as the public constructor.
   */
  public static Factory<DragPresenter> create(
      MembersInjector<DragPresenter> dragPresenterMembersInjector,
      Provider<DragContract.Model> modelProvider,
      Provider<DragContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // Callers can hold the result as Factory<DragPresenter> or as the Provider that Factory
    // extends, since the object is the same either way.
    return new DragPresenter_Factory(
        dragPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
