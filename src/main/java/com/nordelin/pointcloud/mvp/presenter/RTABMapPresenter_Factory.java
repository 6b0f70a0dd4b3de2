/*
 * Creates RTABMapPresenter instances for dependency injection by holding one provider per
 * constructor argument plus a members injector. The constructor and the static create method only
 * capture these objects, and nothing is resolved until get() is called. Each get() pulls a fresh
 * value from every provider, builds the presenter with six arguments, then runs member injection
 * on it before returning it.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.RTABMapContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RTABMapPresenter_Factory implements Factory<RTABMapPresenter> {
  /**
   * Applied to every presenter after construction, so any injected fields or methods on the
   * presenter are filled in only once the constructor has run.
   */
  private final MembersInjector<RTABMapPresenter> rTABMapPresenterMembersInjector;

  private final Provider<RTABMapContract.Model> modelProvider;

  private final Provider<RTABMapContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public RTABMapPresenter_Factory(
      MembersInjector<RTABMapPresenter> rTABMapPresenterMembersInjector,
      Provider<RTABMapContract.Model> modelProvider,
      Provider<RTABMapContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and surfaces as a NullPointerException on the first get().
    assert rTABMapPresenterMembersInjector != null;
    this.rTABMapPresenterMembersInjector = rTABMapPresenterMembersInjector;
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
  }

  @Override
  public RTABMapPresenter get() {
    // Arguments are evaluated left to right, so the providers are queried in constructor order:
    // model, view, error handler, application, image loader, app manager. If one of them throws,
    // no presenter is built and member injection is skipped.
    return MembersInjectors.injectMembers(rTABMapPresenterMembersInjector, new RTABMapPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get()));
  }

  /**
   * Does the same as the constructor, with the result typed as the Factory interface.
   */
  public static Factory<RTABMapPresenter> create(
      MembersInjector<RTABMapPresenter> rTABMapPresenterMembersInjector,
      Provider<RTABMapContract.Model> modelProvider,
      Provider<RTABMapContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new RTABMapPresenter_Factory(
        rTABMapPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
