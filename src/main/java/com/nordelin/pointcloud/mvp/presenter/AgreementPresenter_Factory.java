/*
 * Dagger factory that builds an AgreementPresenter on request. The constructor stores one members
 * injector and six providers. get() asks each provider for a value, passes the six values to the
 * presenter constructor in model, view, error handler, application, image loader, app manager
 * order, then hands the new object to the members injector and returns it. create() only wraps the
 * constructor.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.AgreementContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AgreementPresenter_Factory implements Factory<AgreementPresenter> {
  private final MembersInjector<AgreementPresenter> agreementPresenterMembersInjector;

  private final Provider<AgreementContract.Model> modelProvider;

  private final Provider<AgreementContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AgreementPresenter_Factory(
      MembersInjector<AgreementPresenter> agreementPresenterMembersInjector,
      Provider<AgreementContract.Model> modelProvider,
      Provider<AgreementContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and surfaces as a NullPointerException once get() dereferences it.
    assert agreementPresenterMembersInjector != null;
    this.agreementPresenterMembersInjector = agreementPresenterMembersInjector;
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
  public AgreementPresenter get() {
    // Each call creates a new presenter, so any sharing of one instance must come from scoping
    // outside this class; constructor injection happens first, then injectMembers runs field or
    // method injection on that same object.
    return MembersInjectors.injectMembers(
        agreementPresenterMembersInjector,
        new AgreementPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Static shortcut with the constructor's parameter list and no added logic.
   */
  public static Factory<AgreementPresenter> create(
      MembersInjector<AgreementPresenter> agreementPresenterMembersInjector,
      Provider<AgreementContract.Model> modelProvider,
      Provider<AgreementContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AgreementPresenter_Factory(
        agreementPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
