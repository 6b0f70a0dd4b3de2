/*
 * Builds the object graph behind PayActivity: initialize wires every provider once, inject gives
 * the activity its presenter, and nordelinApi() and scanApi() expose the same two service objects
 * that the presenter receives. Values owned by AppComponent are fetched through small adapter
 * providers on every request. The view, model, both APIs and the presenter are wrapped in
 * DoubleCheck, so each is created at most once per component. A component can only be obtained
 * through Builder.build(), which checks its inputs before the constructor runs initialize. After
 * that no field is reassigned, so every later call reads the same graph.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.PayModule;
import com.nordelin.pointcloud.di.module.PayModule_ProvidePayModelFactory;
import com.nordelin.pointcloud.di.module.PayModule_ProvidePayViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideNordelinFactory;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.mvp.contract.PayContract;
import com.nordelin.pointcloud.mvp.model.PayModel;
import com.nordelin.pointcloud.mvp.model.PayModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.PayPresenter;
import com.nordelin.pointcloud.mvp.presenter.PayPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.PayActivity;
import com.nordelin.pointcloud.mvp.ui.activity.PayActivity_MembersInjector;
import com.nordelin.pointcloud.retrofit.NordelinApi;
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
 * Dagger implementation of PayComponent: the activity-scoped view, model, NordelinApi, ScanApi and
 * presenter are each built once per component and injected into PayActivity.
 */
public final class DaggerPayComponent implements PayComponent {
  /**
   * Read only by the presenter factory; because it is cached, every presenter build sees one view
   * object.
   */
  private Provider<PayContract.View> providePayViewProvider;

  /**
   * This field and the other AppComponent-backed fields hold uncached adapters: every get() calls
   * AppComponent again, so whether those objects are shared is decided there, not here.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * PayModel is built from the repository manager, Gson and Application; providePayModelProvider
   * below exposes it as the contract type.
   */
  private Provider<PayModel> payModelProvider;

  private Provider<PayContract.Model> providePayModelProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Retrofit.Builder> retrofitProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * NordelinApi and ScanApi come from the same ScanModule, Retrofit builder, OkHttp client and
   * Gson, but through two factories, so they are two separate cached objects.
   */
  private Provider<NordelinApi> provideNordelinProvider;

  private Provider<ScanApi> provideThetaProvider;

  /**
   * Cached, so repeated inject calls on one component hand out the same presenter.
   */
  private Provider<PayPresenter> payPresenterProvider;

  private MembersInjector<PayActivity> payActivityMembersInjector;

  /**
   * Only build() calls this, after its checks, so builder and its required fields are non-null
   * here.
   */
  private DaggerPayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the current value of the provider fields at create time,
   * so a field passed as an argument must be assigned above its use; moving the presenter block
   * above provideThetaProvider would hand the factory null.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first instance the module returns and gives back that same object on
    // later get() calls.
    this.providePayViewProvider =
        DoubleCheck.provider(
            PayModule_ProvidePayViewFactory.create(builder.payModule));

    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // noOp() means the new PayModel gets no member injection after its constructor runs.
    this.payModelProvider =
        DoubleCheck.provider(
            PayModel_Factory.create(
                MembersInjectors.<PayModel>noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // Passes the cached PayModel through PayModule so that consumers see it as PayContract.Model;
    // both layers are cached, so one PayModel backs the presenter.
    this.providePayModelProvider =
        DoubleCheck.provider(
            PayModule_ProvidePayModelFactory.create(
                builder.payModule, payModelProvider));

    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    this.retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);

    this.okHttpClientProvider =
        new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);

    // Nothing is created yet; the factory runs on the first get(), which comes from either the
    // presenter build or nordelinApi().
    this.provideNordelinProvider =
        DoubleCheck.provider(
            ScanModule_ProvideNordelinFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

    this.provideThetaProvider =
        DoubleCheck.provider(
            ScanModule_ProvideThetaFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

    // The factory takes its eight providers by position, so this argument order must match the
    // create signature of PayPresenter_Factory.
    this.payPresenterProvider =
        DoubleCheck.provider(
            PayPresenter_Factory.create(
                MembersInjectors.<PayPresenter>noOp(),
                providePayModelProvider,
                providePayViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                provideNordelinProvider,
                provideThetaProvider));

    // The injector holds the presenter provider, not a presenter, so the presenter and its chain
    // are first built when inject runs.
    this.payActivityMembersInjector =
        PayActivity_MembersInjector.create(payPresenterProvider);
  }

  @Override
  public void inject(PayActivity activity) {
    // Calling this again on the same component sets the same cached presenter.
    payActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public NordelinApi nordelinApi() {
    // Returns the instance the presenter received, and creates it if neither this call nor the
    // presenter build has done so yet.
    return provideNordelinProvider.get();
  }

  @Override
  public ScanApi scanApi() {
    return provideThetaProvider.get();
  }

  /**
   * Setters reject null at once; build() may be called more than once, and each call gives a new
   * component with its own caches over the same modules.
   */
  public static final class Builder {
    private PayModule payModule;

    private ScanModule scanModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * PayModule and AppComponent are required; ScanModule defaults to a fresh one.
     */
    public PayComponent build() {
      // The checks run in this order, so builder().appComponent(c).build() throws for PayModule,
      // and a builder missing both inputs also reports PayModule first.
      if (payModule == null) {
        throw new IllegalStateException(
            PayModule.class.getCanonicalName() + " must be set");
      }
      if (scanModule == null) {
        // The default is stored on the builder itself, so a later build() reuses this same
        // ScanModule.
        this.scanModule = new ScanModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayComponent(this);
    }

    public Builder payModule(PayModule payModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a bad argument fails
      // here rather than in build().
      this.payModule = Preconditions.checkNotNull(payModule);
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
   * Adapter that asks AppComponent on every get() and throws NullPointerException with the given
   * message if the result is null; the classes below follow the same pattern for their types.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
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
   * Supplies a Retrofit.Builder rather than a built Retrofit, and this builder is what the
   * ScanModule factories receive.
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
      return Preconditions.checkNotNull(
          appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
