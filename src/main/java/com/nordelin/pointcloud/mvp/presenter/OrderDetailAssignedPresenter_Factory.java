/*
 * Creates OrderDetailAssignedPresenter for injection. get pulls one value from each of the seven
 * providers, including the NordelinApi one, and builds a new presenter with them in the
 * constructor's parameter order. The presenter is then passed through the members injector before
 * it is returned. create wraps the constructor in a static call that takes the same arguments.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.OrderDetailAssignedContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderDetailAssignedPresenter_Factory implements Factory<OrderDetailAssignedPresenter> {
  private final MembersInjector<OrderDetailAssignedPresenter> orderDetailAssignedPresenterMembersInjector;

  private final Provider<OrderDetailAssignedContract.Model> modelProvider;

  private final Provider<OrderDetailAssignedContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<NordelinApi> nordelinApiProvider;

  public OrderDetailAssignedPresenter_Factory(
      MembersInjector<OrderDetailAssignedPresenter>
          orderDetailAssignedPresenterMembersInjector,
      Provider<OrderDetailAssignedContract.Model> modelProvider,
      Provider<OrderDetailAssignedContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // Each provider is checked with assert, which runs only when assertions are enabled; without
    // them a null provider is stored and fails on the first get.
    assert orderDetailAssignedPresenterMembersInjector != null;
    this.orderDetailAssignedPresenterMembersInjector = orderDetailAssignedPresenterMembersInjector;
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
  public OrderDetailAssignedPresenter get() {
    // The seven constructor parameters all have distinct types, so a change in the constructor's
    // order stops compilation here instead of mixing values. A new presenter is built on every
    // call.
    return MembersInjectors.injectMembers(
        orderDetailAssignedPresenterMembersInjector,
        new OrderDetailAssignedPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            nordelinApiProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor and in the same order, and returns the result
   * typed as a Factory.
   */
  public static Factory<OrderDetailAssignedPresenter> create(
      MembersInjector<OrderDetailAssignedPresenter>
          orderDetailAssignedPresenterMembersInjector,
      Provider<OrderDetailAssignedContract.Model> modelProvider,
      Provider<OrderDetailAssignedContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new OrderDetailAssignedPresenter_Factory(
        orderDetailAssignedPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        nordelinApiProvider);
  }
}
