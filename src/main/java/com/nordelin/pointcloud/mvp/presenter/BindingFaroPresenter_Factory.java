/*
 * Builds BindingFaroPresenter objects for Dagger from eight inputs. These are a members injector
 * plus seven providers for the model, the view, the error handler, the Application, the image
 * loader, the app manager and NordelinApi. The constructor only stores them. Each get() pulls one
 * value from every provider in constructor-argument order, passes them to a new
 * BindingFaroPresenter, then runs field injection on it and returns that same object. Nothing is
 * cached, so whether two presenters share a model or view depends on those providers.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.BindingFaroContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BindingFaroPresenter_Factory implements Factory<BindingFaroPresenter> {
  private final MembersInjector<BindingFaroPresenter> bindingFaroPresenterMembersInjector;

  private final Provider<BindingFaroContract.Model> modelProvider;

  private final Provider<BindingFaroContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * AgreementPresenter's constructor stops at AppManager, while BindingFaroPresenter also takes a
   * NordelinApi. That NordelinApi comes from this provider and is passed as the last constructor
   * argument.
   */
  private final Provider<NordelinApi> nordelinApiProvider;

  public BindingFaroPresenter_Factory(
      MembersInjector<BindingFaroPresenter> bindingFaroPresenterMembersInjector,
      Provider<BindingFaroContract.Model> modelProvider,
      Provider<BindingFaroContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // These asserts run only with assertions enabled. Without them a null provider is stored and
    // fails with NullPointerException on the first get().
    assert bindingFaroPresenterMembersInjector != null;
    this.bindingFaroPresenterMembersInjector = bindingFaroPresenterMembersInjector;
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
  public BindingFaroPresenter get() {
    // Providers are called left to right. If one throws, the later ones are never asked, no
    // presenter is constructed and the members injector does not run.
    return MembersInjectors.injectMembers(
        bindingFaroPresenterMembersInjector,
        new BindingFaroPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            nordelinApiProvider.get()));
  }

  /**
   * Static creator taking the same eight arguments, in the same order, as the constructor and
   * returning the factory typed as Factory.
   */
  public static Factory<BindingFaroPresenter> create(
      MembersInjector<BindingFaroPresenter> bindingFaroPresenterMembersInjector,
      Provider<BindingFaroContract.Model> modelProvider,
      Provider<BindingFaroContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new BindingFaroPresenter_Factory(
        bindingFaroPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        nordelinApiProvider);
  }
}
