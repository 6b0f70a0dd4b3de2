/*
 * Builds ThetaMPresenter instances for Dagger. get() takes the model, the root view, an
 * RxErrorHandler, the Application, an ImageLoader and an AppManager from their providers in that
 * order and passes them to the presenter constructor. It then applies the members injector. Every
 * get() call yields a new presenter, built from whatever the six providers return at that moment.
 * create() is a static wrapper around the constructor that takes the same arguments in the same
 * order.
 */
package com.jalnevo.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jalnevo.mvp.contract.ThetaMContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ThetaMPresenter_Factory implements Factory<ThetaMPresenter> {
  private final MembersInjector<ThetaMPresenter> thetaMPresenterMembersInjector;
  /**
   * These providers are typed by the contract interfaces, so any ThetaMContract.Model or View
   * implementation the component binds is accepted.
   */
  private final Provider<ThetaMContract.Model> modelProvider;
  private final Provider<ThetaMContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> handlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public ThetaMPresenter_Factory(
      MembersInjector<ThetaMPresenter> thetaMPresenterMembersInjector,
      Provider<ThetaMContract.Model> modelProvider,
      Provider<ThetaMContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These checks run only with assertions enabled; without them, a null provider is stored and
    // surfaces as a NullPointerException in get().
    assert thetaMPresenterMembersInjector != null;
    this.thetaMPresenterMembersInjector = thetaMPresenterMembersInjector;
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
  public ThetaMPresenter get() {
    // Member injection runs after construction, so fields it sets are still unset inside the
    // ThetaMPresenter constructor.
    return MembersInjectors.injectMembers(
        thetaMPresenterMembersInjector,
        new ThetaMPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Returns the Factory interface type, so callers depend only on get().
   */
  public static Factory<ThetaMPresenter> create(
      MembersInjector<ThetaMPresenter> thetaMPresenterMembersInjector,
      Provider<ThetaMContract.Model> modelProvider,
      Provider<ThetaMContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ThetaMPresenter_Factory(
        thetaMPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
