/*
 * Supplies JoinAgreementPresenter objects. The constructor holds a members injector and one
 * provider for each presenter constructor argument. get() takes one value from each provider,
 * constructs a new presenter, runs member injection on it and returns it. create is a static
 * wrapper around the constructor, so every get() call, through either route, yields a separate
 * presenter.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.JoinAgreementContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class JoinAgreementPresenter_Factory implements Factory<JoinAgreementPresenter> {
  /**
   * Runs on each new presenter after its constructor, never before.
   */
  private final MembersInjector<JoinAgreementPresenter> joinAgreementPresenterMembersInjector;

  /**
   * Together with the six providers below, these supply the seven JoinAgreementPresenter
   * constructor arguments in the order get() passes them.
   */
  private final Provider<JoinAgreementContract.Model> modelProvider;

  private final Provider<JoinAgreementContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<NordelinApi> nordelinApiProvider;

  public JoinAgreementPresenter_Factory(
      MembersInjector<JoinAgreementPresenter> joinAgreementPresenterMembersInjector,
      Provider<JoinAgreementContract.Model> modelProvider,
      Provider<JoinAgreementContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // Only enforced when JVM assertions are on. Without them a null reaches the field unchecked
    // and causes a NullPointerException at the first get().
    assert joinAgreementPresenterMembersInjector != null;
    this.joinAgreementPresenterMembersInjector = joinAgreementPresenterMembersInjector;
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
  }

  @Override
  public JoinAgreementPresenter get() {
    // Each provider is asked exactly once per call, in argument order. The injected presenter
    // returned is the one just constructed.
    return MembersInjectors.injectMembers(joinAgreementPresenterMembersInjector, new JoinAgreementPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get(), nordelinApiProvider.get()));
  }

  /**
   * Behaves exactly like the constructor, but exposes the result only through the Factory
   * interface.
   */
  public static Factory<JoinAgreementPresenter> create(
      MembersInjector<JoinAgreementPresenter> joinAgreementPresenterMembersInjector,
      Provider<JoinAgreementContract.Model> modelProvider,
      Provider<JoinAgreementContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new JoinAgreementPresenter_Factory(joinAgreementPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, nordelinApiProvider);
  }
}
