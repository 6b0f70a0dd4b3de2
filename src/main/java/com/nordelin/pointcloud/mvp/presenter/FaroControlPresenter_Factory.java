/*
 * Supplies FaroControlPresenter objects for Dagger. It stores a MembersInjector and six providers
 * that match the presenter's constructor parameters in order. Each get() builds a fresh presenter
 * from the current provider values and then applies member injection to it. create() wraps the
 * constructor behind the Factory type.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Application;

import com.nordelin.pointcloud.mvp.contract.FaroControlContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FaroControlPresenter_Factory implements Factory<FaroControlPresenter> {
  /**
   * Runs on the presenter only after its constructor has finished, so injected members see a fully
   * constructed object.
   */
  private final MembersInjector<FaroControlPresenter> faroControlPresenterMembersInjector;

  private final Provider<FaroControlContract.Model> modelProvider;

  private final Provider<FaroControlContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> handlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public FaroControlPresenter_Factory(
      MembersInjector<FaroControlPresenter> faroControlPresenterMembersInjector,
      Provider<FaroControlContract.Model> modelProvider,
      Provider<FaroControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The asserts fire only with assertions enabled; without them a null is stored and surfaces as
    // a NullPointerException when get() reads that provider.
    assert faroControlPresenterMembersInjector != null;
    this.faroControlPresenterMembersInjector = faroControlPresenterMembersInjector;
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
   * Returns a new presenter on every call, so the presenter's constructor work, such as the
   * preference read and the FaroDao creation, repeats each time. Any sharing of instances has to
   * come from the providers or from outside this class.
   */
  @Override
  public FaroControlPresenter get() {
    // The arguments are pulled in constructor order from model to appManager, and injectMembers
    // returns the same instance after filling it.
    return MembersInjectors.injectMembers(
        faroControlPresenterMembersInjector,
        new FaroControlPresenter(
            modelProvider.get(),
            rootViewProvider.get(),
            handlerProvider.get(),
            applicationProvider.get(),
            imageLoaderProvider.get(),
            appManagerProvider.get()));
  }

  /**
   * Equivalent to the constructor; it exists so callers receive the Factory interface rather than
   * this class.
   */
  public static Factory<FaroControlPresenter> create(
      MembersInjector<FaroControlPresenter> faroControlPresenterMembersInjector,
      Provider<FaroControlContract.Model> modelProvider,
      Provider<FaroControlContract.View> rootViewProvider,
      Provider<RxErrorHandler> handlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new FaroControlPresenter_Factory(
        faroControlPresenterMembersInjector,
        modelProvider,
        rootViewProvider,
        handlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
