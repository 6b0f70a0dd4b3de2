/*
 * Supplies CreateProjectPresenter instances for the component. Every constructor argument has its
 * own Provider, plus a MembersInjector that finishes each presenter. get() calls each provider
 * once, builds the presenter and injects its members before returning it. Nothing is built until
 * get() runs, and create() is how the component obtains the factory.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.CreateProjectContract;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a CreateProjectPresenter with the common MVP dependencies and the ScanApi that its
 * project, worker and colour requests go through.
 */
public final class CreateProjectPresenter_Factory implements Factory<CreateProjectPresenter> {
  /**
   * Used only after construction, so members it injects cannot be relied on inside the presenter's
   * constructor.
   */
  private final MembersInjector<CreateProjectPresenter> createProjectPresenterMembersInjector;

  /**
   * The model and view values end up in BasePresenter; the other providers feed the presenter's
   * own fields.
   */
  private final Provider<CreateProjectContract.Model> modelProvider;

  private final Provider<CreateProjectContract.View> rootViewProvider;

  /**
   * The four shared framework providers below keep the constructor's order: handler, application,
   * image loader, app manager.
   */
  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The provider beyond the common six; its value is the last constructor argument.
   */
  private final Provider<ScanApi> scanApiProvider;

  /**
   * Only stores the providers, so building the factory has no effect on them until get() is
   * called.
   */
  public CreateProjectPresenter_Factory(
      MembersInjector<CreateProjectPresenter> createProjectPresenterMembersInjector,
      Provider<CreateProjectContract.Model> modelProvider,
      Provider<CreateProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // These null checks apply only when assertions are enabled. In normal Android runs they are
    // skipped.
    assert createProjectPresenterMembersInjector != null;
    // Each assignment follows its own check, so with assertions on, a failing check stops
    // construction before any later field is assigned.
    this.createProjectPresenterMembersInjector = createProjectPresenterMembersInjector;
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
  public CreateProjectPresenter get() {
    // Each call returns a new instance, and any scoping is applied by the component that wraps
    // this factory. The argument order follows the presenter constructor, ending with the
    // ScanApi. Member injection happens after construction.
    return MembersInjectors.injectMembers(createProjectPresenterMembersInjector, new CreateProjectPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get(),
        scanApiProvider.get()));
  }

  /**
   * A static creation method used by the component. It just forwards all eight arguments to the
   * constructor.
   */
  public static Factory<CreateProjectPresenter> create(
      MembersInjector<CreateProjectPresenter> createProjectPresenterMembersInjector,
      Provider<CreateProjectContract.Model> modelProvider,
      Provider<CreateProjectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<ScanApi> scanApiProvider) {
    // A factory built here behaves the same as one from the constructor; a null argument only
    // surfaces once get() calls it.
    return new CreateProjectPresenter_Factory(
        createProjectPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        scanApiProvider);
  }
}
