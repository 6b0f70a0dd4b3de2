/*
 * Wires the LocationControl screen's objects for one Dagger component. The Builder gathers a
 * LocationControlModule, an optional ScanModule and the app-wide AppComponent, and the private
 * constructor links them into providers. Objects are created lazily: inject and scanApi trigger
 * construction on the first get(). AppComponent values arrive through the nested providers at the
 * end of the class. The view, model, ScanApi and presenter are cached per component instance.
 * Unlike its LocFaro and LocTheta siblings, the presenter receives no Retrofit or OkHttpClient of
 * its own.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.LocationControlModule;
import com.nordelin.pointcloud.di.module.LocationControlModule_ProvideLocationControlModelFactory;
import com.nordelin.pointcloud.di.module.LocationControlModule_ProvideLocationControlViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.mvp.contract.LocationControlContract;
import com.nordelin.pointcloud.mvp.model.LocationControlModel;
import com.nordelin.pointcloud.mvp.model.LocationControlModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.LocationControlPresenter;
import com.nordelin.pointcloud.mvp.presenter.LocationControlPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.LocationControlActivity;
import com.nordelin.pointcloud.mvp.ui.activity.LocationControlActivity_MembersInjector;
import com.nordelin.pointcloud.retrofit.ScanApi;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger implementation of LocationControlComponent: the module's view and model, the presenter and the
 * injectors, all scoped to one built component.
 */
public final class DaggerLocationControlComponent implements LocationControlComponent {
  /**
   * Bridging providers to AppComponent that keep no cache; every get() asks AppComponent again.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Retrofit.Builder> retrofitProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * DoubleCheck-wrapped: the module's view is fetched once and reused.
   */
  private Provider<LocationControlContract.View> provideLocationControlViewProvider;

  /**
   * Unscoped, so each get() creates a new LocationControlModel. Its only reader is the cached
   * provideLocationControlModelProvider, which keeps it to one model per component.
   */
  private Provider<LocationControlModel> locationControlModelProvider;

  private Provider<LocationControlContract.Model> provideLocationControlModelProvider;

  /**
   * One ScanApi per component, shared by scanApi() and the presenter.
   */
  private Provider<ScanApi> provideThetaProvider;

  private Provider<LocationControlPresenter> locationControlPresenterProvider;

  /**
   * Fills the activity's presenter field from the cached presenter provider.
   */
  private MembersInjector<LocationControlActivity> locationControlActivityMembersInjector;

  private DaggerLocationControlComponent(Builder builder) {
    // Evaluated only with assertions enabled; build() always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories hold on to the Provider objects given to create. Each provider must be assigned
   * before it is handed on, or the receiving factory would keep a null and fail on first use.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    this.retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);

    this.okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);

    // The view is the one handed to the module; scoped, so every user gets the same one.
    this.provideLocationControlViewProvider =
        DoubleCheck.provider(LocationControlModule_ProvideLocationControlViewFactory.create(builder.locationControlModule));

    // The noOp members injector leaves the model with only its constructor arguments.
    this.locationControlModelProvider =
        LocationControlModel_Factory.create(
            MembersInjectors.<LocationControlModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider);

    // Caching the module's model method means the model factory runs at most once in this
    // component.
    this.provideLocationControlModelProvider =
        DoubleCheck.provider(LocationControlModule_ProvideLocationControlModelFactory.create(builder.locationControlModule, locationControlModelProvider));

    // Built from AppComponent's Retrofit.Builder, OkHttpClient and Gson. scanModule is non-null
    // because build() fills in a default.
    this.provideThetaProvider =
        DoubleCheck.provider(
            ScanModule_ProvideThetaFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

    // The presenter is scoped too: one instance for the screen.
    this.locationControlPresenterProvider =
        DoubleCheck.provider(
            LocationControlPresenter_Factory.create(
                MembersInjectors.<LocationControlPresenter>noOp(),
                provideLocationControlModelProvider,
                provideLocationControlViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                provideThetaProvider));

    // The presenter provider is cached, so repeated injection from one component always supplies
    // the same presenter.
    this.locationControlActivityMembersInjector = LocationControlActivity_MembersInjector.create(locationControlPresenterProvider);
  }

  /**
   * The first call creates the presenter and, through it, the model, view and ScanApi. Later calls
   * reuse the cached presenter.
   */
  @Override
  public void inject(LocationControlActivity inject) {
    locationControlActivityMembersInjector.injectMembers(inject);
  }

  /**
   * Returns the one cached ScanApi, creating it on the first call if inject has not done so
   * already.
   */
  @Override
  public ScanApi scanApi() {
    return provideThetaProvider.get();
  }

  /**
   * LocationControlModule and AppComponent are required; ScanModule is optional. Setters throw
   * NullPointerException on null, and the last value set wins.
   */
  public static final class Builder {
    private LocationControlModule locationControlModule;

    private ScanModule scanModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The order of checks decides the error: a missing LocationControlModule is reported before a
     * missing AppComponent. A missing ScanModule is never an error, because a new one is created.
     * Each call makes a separate component with separate caches.
     */
    public LocationControlComponent build() {
      if (locationControlModule == null) {
        throw new IllegalStateException(LocationControlModule.class.getCanonicalName() + " must be set");
      }
      if (scanModule == null) {
        this.scanModule = new ScanModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLocationControlComponent(this);
    }

    public Builder locationControlModule(LocationControlModule locationControlModule) {
      this.locationControlModule = Preconditions.checkNotNull(locationControlModule);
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
   * Adapts AppComponent.repositoryManager() to a Provider; the classes below repeat this for each
   * AppComponent value used here.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If AppComponent returns null, get() throws a NullPointerException with this message;
      // nothing is checked when the component is built.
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

  /**
   * Read by the ScanApi factory only; in this component the presenter never receives the
   * Retrofit.Builder.
   */
  private static class com_jess_arms_di_component_AppComponent_retrofit implements Provider<Retrofit.Builder> {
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

  private static class com_jess_arms_di_component_AppComponent_okHttpClient implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_okHttpClient(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      // Each get() calls AppComponent again, so reuse of the OkHttpClient depends entirely on
      // AppComponent.
      return Preconditions.checkNotNull(
          appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
