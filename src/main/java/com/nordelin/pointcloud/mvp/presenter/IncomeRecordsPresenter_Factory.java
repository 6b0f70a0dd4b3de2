/*
 * Builds IncomeRecordsPresenter instances for dependency injection. The constructor stores one
 * provider for each presenter constructor argument, plus a members injector. get() asks every
 * provider for a value, calls the presenter constructor with them, then runs member injection on
 * the new object. create is a static shortcut that returns the same kind of factory. Each call to
 * get() builds and returns a new presenter.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.IncomeRecordsContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IncomeRecordsPresenter_Factory implements Factory<IncomeRecordsPresenter> {
  /**
   * Runs after the presenter's constructor has finished, so any injection it performs sees a fully
   * constructed object.
   */
  private final MembersInjector<IncomeRecordsPresenter> incomeRecordsPresenterMembersInjector;

  /**
   * The seven providers from here on line up, in order, with the seven IncomeRecordsPresenter
   * constructor arguments used in get().
   */
  private final Provider<IncomeRecordsContract.Model> modelProvider;

  private final Provider<IncomeRecordsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<NordelinApi> nordelinApiProvider;

  public IncomeRecordsPresenter_Factory(
      MembersInjector<IncomeRecordsPresenter> incomeRecordsPresenterMembersInjector,
      Provider<IncomeRecordsContract.Model> modelProvider,
      Provider<IncomeRecordsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // These asserts only take effect when JVM assertions are enabled. Otherwise a null argument is
    // stored without complaint and fails later with a NullPointerException inside get().
    assert incomeRecordsPresenterMembersInjector != null;
    this.incomeRecordsPresenterMembersInjector = incomeRecordsPresenterMembersInjector;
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
  public IncomeRecordsPresenter get() {
    // Each provider is queried once per call, left to right in argument order. The finished
    // presenter goes through the members injector, and that same instance is returned.
    return MembersInjectors.injectMembers(incomeRecordsPresenterMembersInjector, new IncomeRecordsPresenter(modelProvider.get(), rootViewProvider.get(), handlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get(), nordelinApiProvider.get()));
  }

  /**
   * Does exactly what the constructor does, including its asserts, but returns the result typed as
   * the Factory interface.
   */
  public static Factory<IncomeRecordsPresenter> create(
      MembersInjector<IncomeRecordsPresenter> incomeRecordsPresenterMembersInjector,
      Provider<IncomeRecordsContract.Model> modelProvider,
      Provider<IncomeRecordsContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new IncomeRecordsPresenter_Factory(incomeRecordsPresenterMembersInjector, modelProvider, rootViewProvider, handlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, nordelinApiProvider);
  }
}
