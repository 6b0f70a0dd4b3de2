/*
 * Supplies CameraPhotoPresenter instances to the Dagger component. It keeps one Provider for each
 * constructor argument and a MembersInjector. Each get() asks every provider for a value, builds
 * the presenter and then runs member injection on it. The factory keeps no presenter of its own,
 * so one factory can serve many calls, and the component obtains it through create().
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.CameraPhotoContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a CameraPhotoPresenter from the common MVP dependencies.
 */
public final class CameraPhotoPresenter_Factory implements Factory<CameraPhotoPresenter> {
  /**
   * Runs field and method injection on each presenter after its constructor has finished, so
   * injected members are not set yet while the constructor runs.
   */
  private final MembersInjector<CameraPhotoPresenter> cameraPhotoPresenterMembersInjector;

  /**
   * Each provider is asked once per get() call, so whether the same model or view comes back every
   * time depends on the provider, not on this factory.
   */
  private final Provider<CameraPhotoContract.Model> modelProvider;

  private final Provider<CameraPhotoContract.View> rootViewProvider;

  /**
   * The shared framework providers below are passed straight into the constructor in the order
   * they are stored here.
   */
  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the providers; none of them is called until get(), so constructing the factory
   * creates no dependency.
   */
  public CameraPhotoPresenter_Factory(
      MembersInjector<CameraPhotoPresenter> cameraPhotoPresenterMembersInjector,
      Provider<CameraPhotoContract.Model> modelProvider,
      Provider<CameraPhotoContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These null checks apply only when assertions are enabled. In normal Android runs they are
    // skipped.
    assert cameraPhotoPresenterMembersInjector != null;
    this.cameraPhotoPresenterMembersInjector = cameraPhotoPresenterMembersInjector;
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

  /**
   * Overrides Factory.get, the only method that invokes the providers.
   */
  @Override
  public CameraPhotoPresenter get() {
    // Each call returns a new instance, and any scoping is applied by the component that wraps
    // this factory. The argument order follows the presenter constructor. Member injection
    // happens after construction.
    return MembersInjectors.injectMembers(cameraPhotoPresenterMembersInjector, new CameraPhotoPresenter(
        modelProvider.get(),
        rootViewProvider.get(),
        handlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get()));
  }

  /**
   * A static creation method used by the component. It just forwards all seven arguments to the
   * constructor.
   */
  public static Factory<CameraPhotoPresenter> create(
      MembersInjector<CameraPhotoPresenter> cameraPhotoPresenterMembersInjector,
      Provider<CameraPhotoContract.Model> modelProvider,
      Provider<CameraPhotoContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // A null argument is caught only by the constructor's assertions. With assertions off, it
    // shows up later as a NullPointerException when get() calls that provider.
    return new CameraPhotoPresenter_Factory(
        cameraPhotoPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
