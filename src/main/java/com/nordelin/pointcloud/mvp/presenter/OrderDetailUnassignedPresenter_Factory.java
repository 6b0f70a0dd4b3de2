/*
 * Supplies OrderDetailUnassignedPresenter instances to Dagger by holding one MembersInjector and
 * seven providers. On each get() it pulls a fresh value from every provider, passes them to the
 * presenter's constructor, runs member injection on the new object and returns it. The providers
 * are captured once, through the constructor or create(), and never replaced, so the factory keeps
 * no other state. Whether two get() calls share a model, view or API instance depends only on what
 * those providers hand out.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.OrderDetailUnassignedContract;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class OrderDetailUnassignedPresenter_Factory implements Factory<OrderDetailUnassignedPresenter> {
  /**
   * Applied after construction, so injected fields or methods on the presenter are filled only
   * once its constructor has finished.
   */
  private final MembersInjector<OrderDetailUnassignedPresenter> orderDetailUnassignedPresenterMembersInjector;

  private final Provider<OrderDetailUnassignedContract.Model> modelProvider;

  private final Provider<OrderDetailUnassignedContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The last constructor argument; this presenter receives a NordelinApi and no ScanApi.
   */
  private final Provider<NordelinApi> nordelinApiProvider;

  public OrderDetailUnassignedPresenter_Factory(
      MembersInjector<OrderDetailUnassignedPresenter>
          orderDetailUnassignedPresenterMembersInjector,
      Provider<OrderDetailUnassignedContract.Model> modelProvider,
      Provider<OrderDetailUnassignedContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored as
    // is and throws NullPointerException the first time get() calls it.
    assert orderDetailUnassignedPresenterMembersInjector != null;
    this.orderDetailUnassignedPresenterMembersInjector =
        orderDetailUnassignedPresenterMembersInjector;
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
  public OrderDetailUnassignedPresenter get() {
    // Arguments are evaluated left to right, so the model provider is asked first and the
    // NordelinApi provider last; if any provider throws, the presenter is never built and member
    // injection never runs.
    return MembersInjectors.injectMembers(
        orderDetailUnassignedPresenterMembersInjector,
        new OrderDetailUnassignedPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get(),
            nordelinApiProvider.get()));
  }

  /**
   * Static route to the same constructor with the same parameters in the same order; it adds no
   * checks of its own.
   */
  public static Factory<OrderDetailUnassignedPresenter> create(
      MembersInjector<OrderDetailUnassignedPresenter>
          orderDetailUnassignedPresenterMembersInjector,
      Provider<OrderDetailUnassignedContract.Model> modelProvider,
      Provider<OrderDetailUnassignedContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider,
      Provider<NordelinApi> nordelinApiProvider) {
    return new OrderDetailUnassignedPresenter_Factory(
        orderDetailUnassignedPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider,
        nordelinApiProvider);
  }
}
