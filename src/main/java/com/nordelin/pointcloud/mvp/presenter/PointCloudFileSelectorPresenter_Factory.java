/*
 * Builds PointCloudFileSelectorPresenter instances for Dagger from a MembersInjector and six
 * providers. Unlike the other presenter factories here, it passes no API object, only the model,
 * view, error handler, application, image loader and app manager. Each get() asks every provider
 * once, constructs a new presenter and runs member injection on it before returning. The providers
 * are set once and never replaced, so any sharing between presenters comes from what those
 * providers return.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.PointCloudFileSelectorContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PointCloudFileSelectorPresenter_Factory
    implements Factory<PointCloudFileSelectorPresenter> {
  /**
   * Used after the constructor, so the presenter's injected members are filled only on a fully
   * built instance.
   */
  private final MembersInjector<PointCloudFileSelectorPresenter>
      pointCloudFileSelectorPresenterMembersInjector;

  private final Provider<PointCloudFileSelectorContract.Model> modelProvider;

  private final Provider<PointCloudFileSelectorContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * The last of six providers; there is no API provider for this presenter.
   */
  private final Provider<AppManager> appManagerProvider;

  public PointCloudFileSelectorPresenter_Factory(
      MembersInjector<PointCloudFileSelectorPresenter>
          pointCloudFileSelectorPresenterMembersInjector,
      Provider<PointCloudFileSelectorContract.Model> modelProvider,
      Provider<PointCloudFileSelectorContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Only evaluated when assertions are enabled; otherwise a null provider is accepted here and
    // throws NullPointerException when get() first calls it.
    assert pointCloudFileSelectorPresenterMembersInjector != null;
    this.pointCloudFileSelectorPresenterMembersInjector =
        pointCloudFileSelectorPresenterMembersInjector;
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
  public PointCloudFileSelectorPresenter get() {
    // Providers are called left to right, model first and app manager last; if one throws, no
    // presenter is returned and member injection does not run.
    return MembersInjectors.injectMembers(
        pointCloudFileSelectorPresenterMembersInjector,
        new PointCloudFileSelectorPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Wraps the constructor with identical parameters and order, adding no validation.
   */
  public static Factory<PointCloudFileSelectorPresenter> create(
      MembersInjector<PointCloudFileSelectorPresenter>
          pointCloudFileSelectorPresenterMembersInjector,
      Provider<PointCloudFileSelectorContract.Model> modelProvider,
      Provider<PointCloudFileSelectorContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PointCloudFileSelectorPresenter_Factory(
        pointCloudFileSelectorPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
