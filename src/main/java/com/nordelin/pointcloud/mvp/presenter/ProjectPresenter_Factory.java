/*
 * Creates ProjectPresenter instances for Dagger from one MembersInjector and seven providers, the
 * last being ScanApi. On every get() it draws a value from each provider, constructs a new
 * presenter and applies member injection before returning it. The providers are stored once, by
 * the constructor or create(), and never replaced. Whether presenters share a model, view or
 * ScanApi depends only on the providers' own scoping.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.ProjectContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProjectPresenter_Factory implements Factory<ProjectPresenter> {
  /**
   * Runs on each presenter only after its constructor returns.
   */
  private final MembersInjector<ProjectPresenter> projectPresenterMembersInjector;

  private final Provider<ProjectContract.Model> modelProvider;

  private final Provider<ProjectContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * ScanApi is the only API this presenter receives.
   */
  private final Provider<ScanApi> scanApiProvider;

  public ProjectPresenter_Factory(
      MembersInjector<ProjectPresenter> projectPresenterMembersInjector,
      Provider<ProjectContract.Model> modelProvider,
      Provider<ProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // Active only with assertions enabled; without them a null provider is kept and throws
    // NullPointerException on the first get().
    assert projectPresenterMembersInjector != null;
    this.projectPresenterMembersInjector = projectPresenterMembersInjector;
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
  public ProjectPresenter get() {
    // Arguments are evaluated in order, model provider first and ScanApi provider last; a throwing
    // provider aborts before member injection.
    return MembersInjectors.injectMembers(
        projectPresenterMembersInjector,
        new ProjectPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            scanApiProvider.get()));
  }

  /**
   * Calls the constructor with the same arguments in the same order and adds nothing else.
   */
  public static Factory<ProjectPresenter> create(
      MembersInjector<ProjectPresenter> projectPresenterMembersInjector,
      Provider<ProjectContract.Model> modelProvider,
      Provider<ProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    return new ProjectPresenter_Factory(
        projectPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
