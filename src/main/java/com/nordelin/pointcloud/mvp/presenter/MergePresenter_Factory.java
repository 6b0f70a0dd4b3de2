/*
 * Builds MergePresenter for dependency injection. Each get call takes one value from each of the
 * six providers and passes them to the presenter's constructor. The new instance then goes through
 * the members injector, which fills the fields that are set outside the constructor. create is a
 * static shorthand for the constructor.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.MergeContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MergePresenter_Factory implements Factory<MergePresenter> {
  private final MembersInjector<MergePresenter> mergePresenterMembersInjector;

  private final Provider<MergeContract.Model> modelProvider;

  private final Provider<MergeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public MergePresenter_Factory(
      MembersInjector<MergePresenter> mergePresenterMembersInjector,
      Provider<MergeContract.Model> modelProvider,
      Provider<MergeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; without them a null provider is
    // stored here and fails later, on the first get.
    assert mergePresenterMembersInjector != null;
    this.mergePresenterMembersInjector = mergePresenterMembersInjector;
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
  public MergePresenter get() {
    // Every call creates a new presenter; this factory caches nothing. Field injection through the
    // members injector happens before the instance is returned.
    return MembersInjectors.injectMembers(
        mergePresenterMembersInjector,
        new MergePresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and in the same order.
   */
  public static Factory<MergePresenter> create(
      MembersInjector<MergePresenter> mergePresenterMembersInjector,
      Provider<MergeContract.Model> modelProvider,
      Provider<MergeContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MergePresenter_Factory(
        mergePresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
