/*
 * Creates IncomesPresenter objects. It keeps one provider per constructor argument and a members
 * injector. On each get() call it builds a new presenter from fresh provider values and then
 * applies member injection. The static create method builds the same factory without the caller
 * naming the class.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.IncomesContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IncomesPresenter_Factory implements Factory<IncomesPresenter> {
  /**
   * Applied to each presenter only after its constructor returns.
   */
  private final MembersInjector<IncomesPresenter> incomesPresenterMembersInjector;

  /**
   * These seven providers match, one for one and in order, the IncomesPresenter constructor
   * arguments in get().
   */
  private final Provider<IncomesContract.Model> modelProvider;

  private final Provider<IncomesContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<NordelinApi> nordelinApiProvider;

  public IncomesPresenter_Factory(
      MembersInjector<IncomesPresenter> incomesPresenterMembersInjector,
      Provider<IncomesContract.Model> modelProvider,
      Provider<IncomesContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // The checks depend on JVM assertions being switched on. When they are off, a null provider is
    // accepted here and only fails once get() dereferences it.
    assert incomesPresenterMembersInjector != null;
    this.incomesPresenterMembersInjector = incomesPresenterMembersInjector;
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
  public IncomesPresenter get() {
    // Providers are read in the constructor's argument order. Member injection is applied to the
    // new instance, which is then returned to the caller.
    return MembersInjectors.injectMembers(incomesPresenterMembersInjector, new IncomesPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get(), nordelinApiProvider.get()));
  }

  /**
   * Same result as the constructor, typed as the Factory interface.
   */
  public static Factory<IncomesPresenter> create(
      MembersInjector<IncomesPresenter> incomesPresenterMembersInjector,
      Provider<IncomesContract.Model> modelProvider,
      Provider<IncomesContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new IncomesPresenter_Factory(incomesPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, nordelinApiProvider);
  }
}
