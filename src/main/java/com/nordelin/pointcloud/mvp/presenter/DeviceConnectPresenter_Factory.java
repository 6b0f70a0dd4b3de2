/*
 * Builds DeviceConnectPresenter instances for the injection graph. Each of the six constructor
 * dependencies comes from its own Provider and is fetched again on every get(). The new object is
 * passed through a MembersInjector before it is returned. The static create method only forwards
 * to the constructor.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.DeviceConnectContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DeviceConnectPresenter_Factory implements Factory<DeviceConnectPresenter> {
  /**
   * Applied to each new presenter before get() returns it, so any injected fields or methods are
   * filled before the caller sees the object.
   */
  private final MembersInjector<DeviceConnectPresenter> deviceConnectPresenterMembersInjector;

  private final Provider<DeviceConnectContract.Model> modelProvider;

  private final Provider<DeviceConnectContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * These asserts check each argument for null only when the JVM runs with assertions enabled.
   * Without them, a null provider would fail with a NullPointerException at the first get().
   */
  public DeviceConnectPresenter_Factory(
      MembersInjector<DeviceConnectPresenter> deviceConnectPresenterMembersInjector,
      Provider<DeviceConnectContract.Model> modelProvider,
      Provider<DeviceConnectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    assert deviceConnectPresenterMembersInjector != null;
    this.deviceConnectPresenterMembersInjector = deviceConnectPresenterMembersInjector;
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
   * Nothing is cached: each call pulls fresh values from all six providers and builds a new
   * presenter. Any sharing within an activity must come from whatever wraps this factory.
   */
  @Override
  public DeviceConnectPresenter get() {
    return MembersInjectors.injectMembers(
        deviceConnectPresenterMembersInjector,
        new DeviceConnectPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor and only forwards them, so the
   * two signatures must change together.
   */
  public static Factory<DeviceConnectPresenter> create(
      MembersInjector<DeviceConnectPresenter> deviceConnectPresenterMembersInjector,
      Provider<DeviceConnectContract.Model> modelProvider,
      Provider<DeviceConnectContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new DeviceConnectPresenter_Factory(
        deviceConnectPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
