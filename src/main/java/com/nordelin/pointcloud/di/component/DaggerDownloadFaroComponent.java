/*
 * Assembles the objects behind the DownloadFaro fragment. AppComponent supplies the shared
 * framework objects on request, DownloadFaroModule supplies the view and the model, and ScanModule
 * builds a ScanApi from the Retrofit builder, the OkHttp client and Gson. The Builder collects the
 * modules, then the constructor wires every provider once in initialize. After that, inject fills
 * a fragment's fields with the presenter, and scanApi hands out the component's ScanApi. Objects
 * behind DoubleCheck are made on first request and reused for the life of the component, so two
 * built components never share them.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.DownloadFaroModule;
import com.nordelin.pointcloud.di.module.DownloadFaroModule_ProvideDownloadFaroModelFactory;
import com.nordelin.pointcloud.di.module.DownloadFaroModule_ProvideDownloadFaroViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.mvp.contract.DownloadFaroContract;
import com.nordelin.pointcloud.mvp.model.DownloadFaroModel;
import com.nordelin.pointcloud.mvp.model.DownloadFaroModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.DownloadFaroPresenter;
import com.nordelin.pointcloud.mvp.presenter.DownloadFaroPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.fragment.DownloadFaroFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.DownloadFaroFragment_MembersInjector;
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
 * Dagger implementation of DownloadFaroComponent: the module's view and model, the presenter and the
 * injectors, all scoped to one built component.
 */
public final class DaggerDownloadFaroComponent implements DownloadFaroComponent {
  /**
   * These eight fields are adapters over AppComponent that keep nothing themselves. Each get()
   * asks AppComponent again, so whether repeated calls return one instance is up to AppComponent.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Retrofit.Builder> retrofitProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<DownloadFaroContract.View> provideDownloadFaroViewProvider;

  /**
   * Unscoped, so every get() makes a new DownloadFaroModel. Its only reader here is the scoped
   * provideDownloadFaroModelProvider, which asks once, so one model is built per component.
   */
  private Provider<DownloadFaroModel> downloadFaroModelProvider;

  private Provider<DownloadFaroContract.Model> provideDownloadFaroModelProvider;

  /**
   * Holds the single ScanApi read by both the presenter and scanApi(), so both always get the same
   * object.
   */
  private Provider<ScanApi> provideThetaProvider;

  private Provider<DownloadFaroPresenter> downloadFaroPresenterProvider;

  /**
   * Sets only the presenter on the fragment; the fragment takes nothing else from this component.
   */
  private MembersInjector<DownloadFaroFragment> downloadFaroFragmentMembersInjector;

  /**
   * The assert runs only with assertions enabled. build() is the only caller and always passes
   * itself, so builder is never null here.
   */
  private DaggerDownloadFaroComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory keeps the field values as they stand when its create is
   * called, so an adapter or module provider must be assigned before any factory that names it;
   * otherwise that factory would hold null and fail on first use. Nothing is created yet: creation
   * waits for the first get().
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
    this.provideDownloadFaroViewProvider =
        DoubleCheck.provider(DownloadFaroModule_ProvideDownloadFaroViewFactory.create(builder.downloadFaroModule));

    // The noOp injector means the model gets no field injection after its constructor runs.
    this.downloadFaroModelProvider =
        DownloadFaroModel_Factory.create(
            MembersInjectors.<DownloadFaroModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider);

    // DoubleCheck calls the module's factory on the first get() and returns that same model
    // afterwards. Its double-checked locking keeps two threads racing on the first call from
    // building two models.
    this.provideDownloadFaroModelProvider =
        DoubleCheck.provider(DownloadFaroModule_ProvideDownloadFaroModelFactory.create(builder.downloadFaroModule, downloadFaroModelProvider));

    // The ScanApi is built once from the Retrofit builder, OkHttp client and Gson, and every later
    // get() returns that instance.
    this.provideThetaProvider =
        DoubleCheck.provider(
            ScanModule_ProvideThetaFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

    // The presenter is scoped too: the screen and its fragments share one instance.
    this.downloadFaroPresenterProvider =
        DoubleCheck.provider(
            DownloadFaroPresenter_Factory.create(
                MembersInjectors.<DownloadFaroPresenter>noOp(),
                provideDownloadFaroModelProvider,
                provideDownloadFaroViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider,
                provideThetaProvider,
                retrofitProvider,
                okHttpClientProvider));

    // The injector holds the provider rather than a presenter, so the presenter is first created
    // at the first inject call, not at build time.
    this.downloadFaroFragmentMembersInjector = DownloadFaroFragment_MembersInjector.create(downloadFaroPresenterProvider);
  }

  @Override
  public void inject(DownloadFaroFragment fragment) {
    // Injecting two fragments, or one fragment twice, sets the same presenter each time because
    // its provider is scoped.
    downloadFaroFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public ScanApi scanApi() {
    // Whichever comes first, this call or the presenter's creation, builds the ScanApi; later
    // calls return the cached one.
    return provideThetaProvider.get();
  }

  /**
   * The setters reject null at once through checkNotNull, so a module that was never set only
   * shows up as an error in build().
   */
  public static final class Builder {
    private DownloadFaroModule downloadFaroModule;

    private ScanModule scanModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in this order, so if both DownloadFaroModule and AppComponent are missing,
     * the exception names DownloadFaroModule. Each build() call makes a new component with its own
     * scoped objects.
     */
    public DownloadFaroComponent build() {
      if (downloadFaroModule == null) {
        throw new IllegalStateException(DownloadFaroModule.class.getCanonicalName() + " must be set");
      }
      if (scanModule == null) {
        // The default ScanModule is stored on the builder, so a later build() from the same
        // builder reuses that module instance.
        this.scanModule = new ScanModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDownloadFaroComponent(this);
    }

    public Builder downloadFaroModule(DownloadFaroModule downloadFaroModule) {
      this.downloadFaroModule = Preconditions.checkNotNull(downloadFaroModule);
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
   * Each adapter below forwards get() to one AppComponent method. A null result becomes a
   * NullPointerException with the given message, raised at get() time rather than at build time.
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
