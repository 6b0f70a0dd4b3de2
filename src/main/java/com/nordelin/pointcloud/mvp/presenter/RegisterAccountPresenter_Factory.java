/*
 * Holds seven providers and one members injector and combines them into a RegisterAccountPresenter
 * on demand. Construction and create() only store references. Every provider is read afresh on
 * each get(), in the same left-to-right order as the presenter's constructor parameters, and the
 * finished object then passes through the members injector. Adding a constructor parameter to the
 * presenter means adding a field, a constructor argument, a create() argument and a get() argument
 * here, all in matching order.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.RegisterAccountContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a RegisterAccountPresenter. Besides the common MVP dependencies, it also supplies the
 * NordelinApi that the presenter's network calls go through.
 */
public final class RegisterAccountPresenter_Factory implements Factory<RegisterAccountPresenter> {
  /**
   * Run against each new presenter right after its constructor, never on its own.
   */
  private final MembersInjector<RegisterAccountPresenter> registerAccountPresenterMembersInjector;

  private final Provider<RegisterAccountContract.Model> modelProvider;

  private final Provider<RegisterAccountContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * This is the only provider beyond those RTABMapPresenter_Factory uses, and it feeds the
   * presenter's last constructor parameter.
   */
  private final Provider<NordelinApi> nordelinApiProvider;

  public RegisterAccountPresenter_Factory(
      MembersInjector<RegisterAccountPresenter> registerAccountPresenterMembersInjector,
      Provider<RegisterAccountContract.Model> modelProvider,
      Provider<RegisterAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // The asserts check only when assertions are enabled at runtime. With them off, a null
    // provider is stored and fails with a NullPointerException when get() reaches it.
    assert registerAccountPresenterMembersInjector != null;
    this.registerAccountPresenterMembersInjector = registerAccountPresenterMembersInjector;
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
  public RegisterAccountPresenter get() {
    // Each call returns a new instance, and any scoping is applied by the component that wraps
    // this factory. The argument order follows the presenter constructor, ending with the
    // NordelinApi. Member injection happens after construction.
    return MembersInjectors.injectMembers(registerAccountPresenterMembersInjector, new RegisterAccountPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get(),
        nordelinApiProvider.get()));
  }

  /**
   * Returns exactly what the constructor would, typed as the Factory interface, with the arguments
   * in the same order as the constructor.
   */
  public static Factory<RegisterAccountPresenter> create(
      MembersInjector<RegisterAccountPresenter> registerAccountPresenterMembersInjector,
      Provider<RegisterAccountContract.Model> modelProvider,
      Provider<RegisterAccountContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new RegisterAccountPresenter_Factory(
        registerAccountPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        nordelinApiProvider);
  }
}
