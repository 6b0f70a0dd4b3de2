/*
 * Dagger factory that, on each get(), asks every provider for a value, builds a new
 * AssignedOrdersPresenter from them and runs the members injector on it before returning it. The
 * constructor only checks and stores its inputs, and the static create() forwards to it unchanged,
 * so the factory holds no other state.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.AssignedOrdersContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds AssignedOrdersPresenter from seven providers plus a members injector, with NordelinApi as
 * the extra dependency.
 */
public final class AssignedOrdersPresenter_Factory implements Factory<AssignedOrdersPresenter> {
  /**
   * Applied after construction in get(), so any injected fields or methods on the presenter see a
   * fully constructed object.
   */
  private final MembersInjector<AssignedOrdersPresenter> assignedOrdersPresenterMembersInjector;

  private final Provider<AssignedOrdersContract.Model> modelProvider;

  private final Provider<AssignedOrdersContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Supplies the NordelinApi that the presenter stores for its three page requests and that its
   * onDestroy leaves set.
   */
  private final Provider<NordelinApi> nordelinApiProvider;

  public AssignedOrdersPresenter_Factory(
      MembersInjector<AssignedOrdersPresenter> assignedOrdersPresenterMembersInjector,
      Provider<AssignedOrdersContract.Model> modelProvider,
      Provider<AssignedOrdersContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // Null checks exist only as asserts, which the JVM skips unless assertions are enabled; a null
    // provider then fails with a NullPointerException inside get().
    assert assignedOrdersPresenterMembersInjector != null;
    this.assignedOrdersPresenterMembersInjector = assignedOrdersPresenterMembersInjector;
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

  /**
   * A new presenter is constructed on every call; injectMembers then applies field or method
   * injection to that instance and returns it, so the caller never receives an object that skipped
   * that step.
   */
  @Override
  public AssignedOrdersPresenter get() {
    // The argument order must track the AssignedOrdersPresenter constructor, with nordelinApi last.
    return MembersInjectors.injectMembers(
        assignedOrdersPresenterMembersInjector,
        new AssignedOrdersPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            nordelinApiProvider.get()));
  }

  /**
   * Static shortcut with the constructor's eight parameters; it adds no checks beyond the
   * constructor's asserts.
   */
  public static Factory<AssignedOrdersPresenter> create(
      MembersInjector<AssignedOrdersPresenter> assignedOrdersPresenterMembersInjector,
      Provider<AssignedOrdersContract.Model> modelProvider,
      Provider<AssignedOrdersContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new AssignedOrdersPresenter_Factory(
        assignedOrdersPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        nordelinApiProvider);
  }
}
