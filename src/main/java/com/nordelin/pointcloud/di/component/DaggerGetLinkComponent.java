/*
 * Builds the GetLink screen's graph from GetLinkModule, ScanModule and AppComponent. build()
 * requires GetLinkModule and AppComponent and creates a ScanModule if none was set. initialize()
 * then links the providers: AppComponent adapters feed both the model and three network APIs,
 * which ScanModule builds from the Retrofit builder, OkHttpClient and Gson. The presenter receives
 * the model, the view, four app-wide objects and the three APIs, and inject() places it into a
 * GetLinkActivity. nordelinApi(), scanApi() and sliceApi() return the same cached API objects the
 * presenter gets.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.GetLinkModule;
import com.nordelin.pointcloud.di.module.GetLinkModule_ProvideGetLinkModelFactory;
import com.nordelin.pointcloud.di.module.GetLinkModule_ProvideGetLinkViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideNordelinFactory;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideSliceFactory;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.mvp.contract.GetLinkContract;
import com.nordelin.pointcloud.mvp.model.GetLinkModel;
import com.nordelin.pointcloud.mvp.model.GetLinkModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.GetLinkPresenter;
import com.nordelin.pointcloud.mvp.presenter.GetLinkPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.GetLinkActivity;
import com.nordelin.pointcloud.mvp.ui.activity.GetLinkActivity_MembersInjector;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.SliceApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger implementation of GetLinkComponent: the activity-scoped view, model, NordelinApi, ScanApi, SliceApi and
 * presenter are each built once per component and injected into GetLinkActivity.
 */
public final class DaggerGetLinkComponent implements GetLinkComponent {
  /**
   * Cached view from GetLinkModule; it is assigned first, but nothing reads it until the presenter
   * factory below.
   */
  private Provider<GetLinkContract.View> provideGetLinkViewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so every get() on this component returns the same GetLinkModel,
   * whether or not it comes through the module.
   */
  private Provider<GetLinkModel> getLinkModelProvider;

  private Provider<GetLinkContract.Model> provideGetLinkModelProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Retrofit.Builder, OkHttpClient and Gson are the three inputs that every ScanModule API
   * provision takes.
   */
  private Provider<Retrofit.Builder> retrofitProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Cached NordelinApi; the same object goes to the presenter and out through nordelinApi().
   */
  private Provider<NordelinApi> provideNordelinProvider;

  /**
   * Holds the ScanApi built through ScanModule_ProvideThetaFactory; scanApi() reads this field.
   */
  private Provider<ScanApi> provideThetaProvider;

  private Provider<SliceApi> provideSliceProvider;

  private Provider<GetLinkPresenter> getLinkPresenterProvider;

  private MembersInjector<GetLinkActivity> getLinkActivityMembersInjector;

  /**
   * Reached only from build(), which has already filled in every input; the assert runs only when
   * assertions are enabled.
   */
  private DaggerGetLinkComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No object is made here, since the factories and DoubleCheck wait for get(). The app-wide
   * providers are spread through this method, and each must be assigned above the first create()
   * that takes it, because create() captures the field's current value.
   */
  private void initialize(final Builder builder) {

    this.provideGetLinkViewProvider =
        DoubleCheck.provider(
            GetLinkModule_ProvideGetLinkViewFactory.create(builder.getLinkModule));

    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    // gsonProvider feeds both the model factory and all three ScanModule factories, so it must
    // stay above both.
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // noOp injector: nothing is field-injected into the model after construction.
    this.getLinkModelProvider =
        DoubleCheck.provider(
            GetLinkModel_Factory.create(
                MembersInjectors.<GetLinkModel>noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // The module provision is cached as well, so its method runs once and the presenter sees one
    // Contract.Model.
    this.provideGetLinkModelProvider =
        DoubleCheck.provider(
            GetLinkModule_ProvideGetLinkModelFactory.create(
                builder.getLinkModule, getLinkModelProvider));

    // These three adapters are read only by the presenter factory, so they only need to come
    // before it.
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // The network adapters are assigned here, before the ScanModule factories that capture them.
    this.retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);

    this.okHttpClientProvider =
        new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);

    // All three API providers get the same ScanModule and the same three adapters, and DoubleCheck
    // keeps one object per API per component; a second GetLinkComponent builds its own APIs.
    this.provideNordelinProvider =
        DoubleCheck.provider(
            ScanModule_ProvideNordelinFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

    this.provideThetaProvider =
        DoubleCheck.provider(
            ScanModule_ProvideThetaFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

    this.provideSliceProvider =
        DoubleCheck.provider(
            ScanModule_ProvideSliceFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

    // The API arguments follow the usual six, in the order NordelinApi, ScanApi, SliceApi; this
    // order must match the factory's parameters.
    this.getLinkPresenterProvider =
        DoubleCheck.provider(
            GetLinkPresenter_Factory.create(
                MembersInjectors.<GetLinkPresenter>noOp(),
                provideGetLinkModelProvider,
                provideGetLinkViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                provideNordelinProvider,
                provideThetaProvider,
                provideSliceProvider));

    // Bound to the cached presenter, so every GetLinkActivity injected by this component shares
    // it.
    this.getLinkActivityMembersInjector =
        GetLinkActivity_MembersInjector.create(getLinkPresenterProvider);
  }

  @Override
  public void inject(GetLinkActivity activity) {
    getLinkActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public NordelinApi nordelinApi() {
    // Creates the API if it does not exist yet; either way, the caller and the presenter hold the
    // same NordelinApi.
    return provideNordelinProvider.get();
  }

  @Override
  public ScanApi scanApi() {
    // Reads provideThetaProvider, the ScanApi binding, and returns the object the presenter was
    // given as its second API.
    return provideThetaProvider.get();
  }

  @Override
  public SliceApi sliceApi() {
    // Returns the same cached SliceApi that the presenter receives.
    return provideSliceProvider.get();
  }

  public static final class Builder {
    private GetLinkModule getLinkModule;

    private ScanModule scanModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * GetLinkModule and AppComponent are required; ScanModule defaults to a fresh one.
     */
    public GetLinkComponent build() {
      if (getLinkModule == null) {
        throw new IllegalStateException(
            GetLinkModule.class.getCanonicalName() + " must be set");
      }
      // A default ScanModule is created with its no-argument constructor and stored in the
      // builder, so a second build() from this builder reuses it rather than creating another.
      if (scanModule == null) {
        this.scanModule = new ScanModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGetLinkComponent(this);
    }

    public Builder getLinkModule(GetLinkModule getLinkModule) {
      this.getLinkModule = Preconditions.checkNotNull(getLinkModule);
      return this;
    }

    /**
     * Lets callers supply their own ScanModule; null is rejected with NullPointerException instead
     * of falling back to the default.
     */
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
   * Forwards to AppComponent on each get(); the eight adapters share this shape and cache nothing.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null return throws NullPointerException with this message, so factories never receive
      // null.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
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

  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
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

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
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

  private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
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

  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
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

  private static class com_jess_arms_di_component_AppComponent_retrofit implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_retrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // Must not return null; the Retrofit.Builder from AppComponent is handed to each ScanModule
      // API provision.
      return Preconditions.checkNotNull(
          appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_okHttpClient implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_okHttpClient(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // Same null rule for the OkHttpClient shared by the three API provisions.
      return Preconditions.checkNotNull(
          appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
