/*
 * Supplies DrawXyNewPresenter objects through Dagger's Factory interface. It holds one Provider
 * per presenter constructor argument plus a MembersInjector, all fixed at construction. Each get()
 * resolves the seven providers, builds the presenter with them, then runs member injection on the
 * new object before returning it. The static create() is a shortcut for the constructor, and the
 * factory keeps no other state.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.DrawXyNewContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DrawXyNewPresenter_Factory implements Factory<DrawXyNewPresenter> {
  /**
   * Applied after the constructor runs, so injected fields and methods of the presenter are filled
   * in only once the constructor-provided dependencies are already set.
   */
  private final MembersInjector<DrawXyNewPresenter> drawXyNewPresenterMembersInjector;

  private final Provider<DrawXyNewContract.Model> modelProvider;

  private final Provider<DrawXyNewContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Feeds the seventh and last constructor argument.
   */
  private final Provider<ScanApi> scanApiProvider;

  public DrawXyNewPresenter_Factory(
      MembersInjector<DrawXyNewPresenter> drawXyNewPresenterMembersInjector,
      Provider<DrawXyNewContract.Model> modelProvider,
      Provider<DrawXyNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // These asserts are checked only when JVM assertions are enabled; otherwise a null provider is
    // stored as is and fails with a NullPointerException at the first get().
    assert drawXyNewPresenterMembersInjector != null;
    this.drawXyNewPresenterMembersInjector = drawXyNewPresenterMembersInjector;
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

  /**
   * Nothing is cached here: every call builds a new presenter and asks each provider again.
   * Whether two calls share a model or view depends only on what the providers return.
   */
  @Override
  public DrawXyNewPresenter get() {
    // The providers are called in constructor parameter order, from model through scanApi. The
    // injector then works on the finished instance, and injectMembers returns that same object.
    return MembersInjectors.injectMembers(
        drawXyNewPresenterMembersInjector,
        new DrawXyNewPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Does the same as calling the constructor, with the same argument order and checks; it is typed
   * as Factory so callers depend only on the interface.
   */
  public static Factory<DrawXyNewPresenter> create(
      MembersInjector<DrawXyNewPresenter> drawXyNewPresenterMembersInjector,
      Provider<DrawXyNewContract.Model> modelProvider,
      Provider<DrawXyNewContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new DrawXyNewPresenter_Factory(
        drawXyNewPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
