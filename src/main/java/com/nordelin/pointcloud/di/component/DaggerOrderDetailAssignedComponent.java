/*
 * Wires OrderDetailAssignedActivity to its presenter. A Builder takes an
 * OrderDetailAssignedModule, an optional ScanModule and an AppComponent, and initialize chains
 * providers so each one is assigned before anything that depends on it. App-wide services are read
 * from AppComponent on every get(), while view, model, NordelinApi and presenter are cached once
 * per component by DoubleCheck. Objects are created only when inject or nordelinApi is called. The
 * presenter receives NordelinApi as a factory argument next to the model, view and app services.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.OrderDetailAssignedModule;
import com.nordelin.pointcloud.di.module.OrderDetailAssignedModule_ProvideOrderDetailAssignedModelFactory;
import com.nordelin.pointcloud.di.module.OrderDetailAssignedModule_ProvideOrderDetailAssignedViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideNordelinFactory;
import com.nordelin.pointcloud.mvp.contract.OrderDetailAssignedContract;
import com.nordelin.pointcloud.mvp.model.OrderDetailAssignedModel;
import com.nordelin.pointcloud.mvp.model.OrderDetailAssignedModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.OrderDetailAssignedPresenter;
import com.nordelin.pointcloud.mvp.presenter.OrderDetailAssignedPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.OrderDetailAssignedActivity;
import com.nordelin.pointcloud.mvp.ui.activity.OrderDetailAssignedActivity_MembersInjector;
import com.nordelin.pointcloud.retrofit.NordelinApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger implementation of OrderDetailAssignedComponent: the activity-scoped view, model, NordelinApi
 * and presenter are each built once and injected into OrderDetailAssignedActivity.
 */
public final class DaggerOrderDetailAssignedComponent implements OrderDetailAssignedComponent {
  /**
   * Declared first and assigned first in initialize, because it depends only on the module and on
   * no other provider.
   */
  private Provider<OrderDetailAssignedContract.View> provideOrderDetailAssignedViewProvider;

  /**
   * Plain AppComponent adapters: no caching, and each get() calls the matching AppComponent
   * method.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<OrderDetailAssignedModel> orderDetailAssignedModelProvider;

  /**
   * The form the presenter depends on; it is obtained through the module from the cached concrete
   * model.
   */
  private Provider<OrderDetailAssignedContract.Model> provideOrderDetailAssignedModelProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Retrofit.Builder> retrofitProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Shared between the presenter and nordelinApi(), so both hold one cached instance.
   */
  private Provider<NordelinApi> provideNordelinProvider;

  /**
   * Cached, so every inject on this component hands out the same presenter.
   */
  private Provider<OrderDetailAssignedPresenter> orderDetailAssignedPresenterProvider;

  private MembersInjector<OrderDetailAssignedActivity> orderDetailAssignedActivityMembersInjector;

  /**
   * Reached only through Builder.build(), which guarantees the module and AppComponent are set;
   * the assert is checked only with JVM assertions enabled.
   */
  private DaggerOrderDetailAssignedComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The view exists once per component and comes solely from the module passed to the builder.
    this.provideOrderDetailAssignedViewProvider =
        DoubleCheck.provider(
            OrderDetailAssignedModule_ProvideOrderDetailAssignedViewFactory.create(builder.orderDetailAssignedModule));

    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // MembersInjectors.noOp() means the model gets no field injection after construction; its
    // inputs come from AppComponent.
    this.orderDetailAssignedModelProvider =
        DoubleCheck.provider(
            OrderDetailAssignedModel_Factory.create(
                MembersInjectors.<OrderDetailAssignedModel>noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // Wrapping in DoubleCheck means the module's provide method runs at most once per component.
    this.provideOrderDetailAssignedModelProvider =
        DoubleCheck.provider(
            OrderDetailAssignedModule_ProvideOrderDetailAssignedModelFactory.create(
                builder.orderDetailAssignedModule, orderDetailAssignedModelProvider));

    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    this.retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);

    this.okHttpClientProvider =
        new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);

    // Uses ScanModule_ProvideNordelinFactory with the app's Retrofit.Builder, OkHttpClient and
    // Gson; the ScanModule is a default one when none was set.
    this.provideNordelinProvider =
        DoubleCheck.provider(
            ScanModule_ProvideNordelinFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

    // noOp: the presenter has no injected fields. Its seven dependencies all arrive through the
    // factory, with NordelinApi last.
    this.orderDetailAssignedPresenterProvider =
        DoubleCheck.provider(
            OrderDetailAssignedPresenter_Factory.create(
                MembersInjectors.<OrderDetailAssignedPresenter>noOp(),
                provideOrderDetailAssignedModelProvider,
                provideOrderDetailAssignedViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                provideNordelinProvider));

    // Created last because it wraps the finished presenter provider.
    this.orderDetailAssignedActivityMembersInjector =
        OrderDetailAssignedActivity_MembersInjector.create(orderDetailAssignedPresenterProvider);
  }

  @Override
  public void inject(OrderDetailAssignedActivity activity) {
    // The first call builds the presenter and everything beneath it. A second activity injected by
    // the same component receives the same presenter and view.
    orderDetailAssignedActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public NordelinApi nordelinApi() {
    // Triggers NordelinApi creation if needed; repeated calls return the identical object.
    return provideNordelinProvider.get();
  }

  /**
   * Holds the parts until build(). Setters replace earlier values, and each build() yields a
   * separate component with separate caches.
   */
  public static final class Builder {
    private OrderDetailAssignedModule orderDetailAssignedModule;

    private ScanModule scanModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * OrderDetailAssignedModule and AppComponent are required; ScanModule defaults to a fresh one.
     */
    public OrderDetailAssignedComponent build() {
      // Checks run in order, so a missing module is reported before a missing AppComponent.
      if (orderDetailAssignedModule == null) {
        throw new IllegalStateException(
            OrderDetailAssignedModule.class.getCanonicalName() + " must be set");
      }
      if (scanModule == null) {
        // Stored in the builder, so a later build() from the same builder reuses this ScanModule.
        this.scanModule = new ScanModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailAssignedComponent(this);
    }

    public Builder orderDetailAssignedModule(OrderDetailAssignedModule orderDetailAssignedModule) {
      // Rejects null immediately with NullPointerException.
      this.orderDetailAssignedModule = Preconditions.checkNotNull(orderDetailAssignedModule);
      return this;
    }

    public Builder scanModule(ScanModule scanModule) {
      this.scanModule = Preconditions.checkNotNull(scanModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Delegates to AppComponent on each get(), without caching. A null from AppComponent becomes a
   * NullPointerException carrying the message below. The remaining adapters repeat this for their
   * own service.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader
      implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager
      implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Hands out the app's Retrofit.Builder; only the NordelinApi factory uses it.
   */
  private static class com_jess_arms_di_component_AppComponent_retrofit
      implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_retrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
          appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_okHttpClient
      implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_okHttpClient(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(
          appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
