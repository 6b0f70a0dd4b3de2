/*
 * Produces PlanFaroStandPresenter instances for Dagger by holding a MembersInjector and seven
 * providers, with ScanApi as the only API dependency. Every get() asks each provider for a value,
 * constructs a new presenter from them and then applies member injection before returning it. The
 * provider references are fixed at construction, through the constructor or create(), and no other
 * state is kept. Sharing of the model, view or ScanApi between presenters is decided entirely by
 * the providers.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.PlanFaroStandContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PlanFaroStandPresenter_Factory implements Factory<PlanFaroStandPresenter> {
  /**
   * Applied to each new presenter after its constructor has run, never before.
   */
  private final MembersInjector<PlanFaroStandPresenter> planFaroStandPresenterMembersInjector;

  private final Provider<PlanFaroStandContract.Model> modelProvider;

  private final Provider<PlanFaroStandContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * This presenter takes a ScanApi and no NordelinApi.
   */
  private final Provider<ScanApi> scanApiProvider;

  public PlanFaroStandPresenter_Factory(
      MembersInjector<PlanFaroStandPresenter> planFaroStandPresenterMembersInjector,
      Provider<PlanFaroStandContract.Model> modelProvider,
      Provider<PlanFaroStandContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // These asserts take effect only with assertions enabled; otherwise a null provider is stored
    // and fails in get() with NullPointerException.
    assert planFaroStandPresenterMembersInjector != null;
    this.planFaroStandPresenterMembersInjector = planFaroStandPresenterMembersInjector;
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

  @Override
  public PlanFaroStandPresenter get() {
    // Arguments are evaluated left to right, so the model provider is asked first and the ScanApi
    // provider last; a throwing provider stops the build and member injection is skipped.
    return MembersInjectors.injectMembers(
        planFaroStandPresenterMembersInjector,
        new PlanFaroStandPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order.
   */
  public static Factory<PlanFaroStandPresenter> create(
      MembersInjector<PlanFaroStandPresenter> planFaroStandPresenterMembersInjector,
      Provider<PlanFaroStandContract.Model> modelProvider,
      Provider<PlanFaroStandContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new PlanFaroStandPresenter_Factory(
        planFaroStandPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
