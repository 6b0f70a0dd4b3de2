/*
 * Wires MainActivity's presenter and its collaborators. Builder takes a MainModule, an
 * AppComponent and an optional ScanModule, build() checks them, and initialize() creates every
 * provider once. Application-wide objects are read from the AppComponent through adapter classes
 * on each request. The screen's view, model, two APIs and presenter are cached by DoubleCheck per
 * component. inject() gives MainActivity that presenter, and scanApi() and nordelinApi() return
 * the same API objects the presenter was built with.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.MainModule;
import com.nordelin.pointcloud.di.module.MainModule_ProvideMainModelFactory;
import com.nordelin.pointcloud.di.module.MainModule_ProvideMainViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideNordelinFactory;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.mvp.contract.MainContract;
import com.nordelin.pointcloud.mvp.model.MainModel;
import com.nordelin.pointcloud.mvp.model.MainModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.MainPresenter;
import com.nordelin.pointcloud.mvp.presenter.MainPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity_MembersInjector;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger implementation of MainComponent: the screen's view and model from MainModule, the
 * framework's objects from AppComponent, the APIs from ScanModule, one presenter for the screen.
 */
public final class DaggerMainComponent implements MainComponent {
    /**
     * These fields are set once in initialize(); the first eight only forward to the AppComponent,
     * so any sharing of their values is up to the AppComponent.
     */
    private Provider<Application> applicationProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * The rest are DoubleCheck providers that build on the first get() and return that same object
     * afterwards.
     */
    private Provider<MainContract.View> provideMainViewProvider;
    private Provider<MainModel> mainModelProvider;
    private Provider<MainContract.Model> provideMainModelProvider;
    private Provider<ScanApi> provideScanApiProvider;
    private Provider<NordelinApi> provideNordelinApiProvider;
    private Provider<MainPresenter> mainPresenterProvider;
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private DaggerMainComponent(Builder builder) {
        // This has an effect only with assertions enabled; the private constructor is reached only
        // through build().
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Factories below store the provider references they are given, so each field must be
        // assigned before it is passed along; reordering a factory call above its inputs would
        // capture null.
        this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

        this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

        this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

        this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

        this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

        this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

        this.retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);

        this.okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);

        // The view is taken from the MainModule instance set on the builder and cached, so the
        // presenter always works with that one view.
        this.provideMainViewProvider =
                DoubleCheck.provider(MainModule_ProvideMainViewFactory.create(builder.mainModule));

        // MainModel gets no field injection (noOp) and is constructed from the repository manager,
        // Gson and Application providers.
        this.mainModelProvider =
                DoubleCheck.provider(
                        MainModel_Factory.create(
                                MembersInjectors.<MainModel>noOp(),
                                repositoryManagerProvider,
                                gsonProvider,
                                applicationProvider));

        // This wraps the cached MainModel and exposes it as MainContract.Model; both providers
        // therefore resolve to one model object.
        this.provideMainModelProvider =
                DoubleCheck.provider(
                        MainModule_ProvideMainModelFactory.create(builder.mainModule, mainModelProvider));

        // The ScanApi and NordelinApi providers use the same module and network providers but
        // separate caches, so there is one instance of each per component.
        this.provideScanApiProvider =
                DoubleCheck.provider(
                        ScanModule_ProvideThetaFactory.create(
                                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        this.provideNordelinApiProvider =
                DoubleCheck.provider(
                        ScanModule_ProvideNordelinFactory.create(
                                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        // This passes eight providers in the factory's parameter order; the presenter itself is
        // not constructed until the first get().
        this.mainPresenterProvider =
                DoubleCheck.provider(
                        MainPresenter_Factory.create(
                                MembersInjectors.<MainPresenter>noOp(),
                                provideMainModelProvider,
                                provideMainViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider,
                                provideScanApiProvider,
                                provideNordelinApiProvider));

        // The injector holds mainPresenterProvider and resolves the presenter only when inject()
        // is called.
        this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);
    }

    @Override
    public ScanApi scanApi() {
        // This is the same cached ScanApi the presenter receives; calling it before inject()
        // creates it early.
        return provideScanApiProvider.get();
    }

    @Override
    public NordelinApi nordelinApi() {
        // The returned NordelinApi is shared with the presenter through the same cache.
        return provideNordelinApiProvider.get();
    }

    @Override
    public void inject(MainActivity mainActivity) {
        // Assigns the presenter to the activity; a second MainActivity injected through this
        // component gets the identical presenter and view.
        mainActivityMembersInjector.injectMembers(mainActivity);
    }

    /**
     * Holds the inputs for one component; each setter wraps its argument in
     * Preconditions.checkNotNull, so passing null throws at once.
     */
    public static final class Builder {
        private MainModule mainModule;
        private ScanModule scanModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * MainModule and AppComponent are required; ScanModule defaults to a fresh instance.
         */
        public MainComponent build() {
            // MainModule is checked first, so its message wins when both required inputs are
            // absent.
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            // A missing ScanModule is replaced by a new one and kept on the builder for later
            // build() calls.
            if (scanModule == null) {
                this.scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Every build() creates a fresh component whose cached objects are independent of
            // earlier components.
            return new DaggerMainComponent(this);
        }

        public Builder mainModule(MainModule mainModule) {
            this.mainModule = Preconditions.checkNotNull(mainModule);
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
     * Each get() calls application() on the AppComponent again, and a null result raises a
     * NullPointerException with the message below.
     */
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

    /**
     * Shares the adapter pattern above; the error handler is first requested when the presenter is
     * built.
     */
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

    /**
     * This forwards a Retrofit.Builder to the two ScanModule factories rather than a finished
     * Retrofit.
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

    /**
     * Like every adapter here, nothing is fetched from the AppComponent until get() is called.
     */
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
