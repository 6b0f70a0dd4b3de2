/*
 * Supplies a fresh CreateProjectV2Presenter each time get() runs. It stores one Provider per
 * constructor argument and a MembersInjector. get() pulls one value from every provider,
 * constructs the presenter, and then injects its members. The factory itself holds no presenter
 * and creates nothing up front, and the component gets it through create().
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.CreateProjectV2Contract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a CreateProjectV2Presenter from its model, view, the framework's handler, application, image loader and
 * app manager, and the ScanApi.
 */
public final class CreateProjectV2Presenter_Factory implements Factory<CreateProjectV2Presenter> {
  /**
   * Finishes each presenter after construction, so anything it injects is absent while the
   * constructor runs.
   */
  private final MembersInjector<CreateProjectV2Presenter> createProjectV2PresenterMembersInjector;

  /**
   * The model and view providers supply the pair handed to BasePresenter.
   */
  private final Provider<CreateProjectV2Contract.Model> modelProvider;

  private final Provider<CreateProjectV2Contract.View> rootViewProvider;

  /**
   * The shared framework providers below must stay in the constructor's order: handler,
   * application, image loader, app manager.
   */
  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The provider beyond the common six, called last in get().
   */
  private final Provider<ScanApi> scanApiProvider;

  /**
   * Keeps references only; no provider is invoked while the factory is built.
   */
  public CreateProjectV2Presenter_Factory(
      MembersInjector<CreateProjectV2Presenter> createProjectV2PresenterMembersInjector,
      Provider<CreateProjectV2Contract.Model> modelProvider,
      Provider<CreateProjectV2Contract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // The assertion checks are active only when assertions are enabled on the runtime.
    assert createProjectV2PresenterMembersInjector != null;
    // Each field is set just after its own check, so a failing assertion leaves the later fields
    // unassigned.
    this.createProjectV2PresenterMembersInjector = createProjectV2PresenterMembersInjector;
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
  public CreateProjectV2Presenter get() {
    // Each call gives a new instance. The arguments are passed in the CreateProjectV2Presenter constructor
    // order with ScanApi last, and members are injected only after the constructor returns.
    return MembersInjectors.injectMembers(createProjectV2PresenterMembersInjector, new CreateProjectV2Presenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get(),
        scanApiProvider.get()));
  }

  /**
   * This is the static entry used by the component, and it is the same as the public constructor.
   */
  public static Factory<CreateProjectV2Presenter> create(
      MembersInjector<CreateProjectV2Presenter> createProjectV2PresenterMembersInjector,
      Provider<CreateProjectV2Contract.Model> modelProvider,
      Provider<CreateProjectV2Contract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // Gives the same result as the public constructor; a null provider passed here fails only once
    // get() calls it.
    return new CreateProjectV2Presenter_Factory(
        createProjectV2PresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
