/*
 * Wires the object graph for ThetaMActivity: initialize builds every binding once as a chain of
 * Providers, and inject hands the activity its presenter and its ThetaApi. The screen's own
 * bindings (model, view, presenter, ThetaApi) are wrapped in DoubleCheck, so each is created on
 * its first get and reused for the life of this component. Values borrowed from AppComponent go
 * through small adapter providers that ask AppComponent on every get. Construction goes only
 * through Builder, which requires ThetaMModule and AppComponent and supplies a default
 * ThetaNetModule. The order of steps inside initialize matters, because each factory receives
 * provider fields assigned above it.
 */
package com.jalnevo.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jalnevo.di.module.ThetaMModule;
import com.jalnevo.di.module.ThetaMModule_ProvideThetaMActivityModelFactory;
import com.jalnevo.di.module.ThetaMModule_ProvideThetaMActivityViewFactory;
import com.jalnevo.di.module.ThetaNetModule;
import com.jalnevo.di.module.ThetaNetModule_ProvideThetaFactory;
import com.jalnevo.mvp.contract.ThetaMContract;
import com.jalnevo.mvp.model.ThetaMModel;
import com.jalnevo.mvp.model.ThetaMModel_Factory;
import com.jalnevo.mvp.presenter.ThetaMPresenter;
import com.jalnevo.mvp.presenter.ThetaMPresenter_Factory;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jalnevo.mvp.ui.activity.ThetaMActivity_MembersInjector;
import com.jalnevo.retrofit.ThetaApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger implementation of ThetaMComponent: the screen's model, view and presenter from
 * ThetaMModule, its ThetaApi from ThetaNetModule, each once per component, on AppComponent's
 * bindings.
 */
public final class DaggerThetaMComponent implements ThetaMComponent {
    /**
     * Assigned only in initialize. The DoubleCheck wrappers run their factories on the first get,
     * so the model, presenter and ThetaApi are built when inject first asks for them.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<ThetaMModel> thetaMModelProvider;
    private Provider<ThetaMContract.Model> provideThetaMActivityModelProvider;
    private Provider<ThetaMContract.View> provideThetaMActivityViewProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<ThetaMPresenter> thetaMPresenterProvider;
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<ThetaApi> provideThetaProvider;
    private MembersInjector<ThetaMActivity> thetaMActivityMembersInjector;

    /**
     * Builder.build has already rejected missing modules, so this assert only guards a direct
     * call, and it does nothing unless the runtime enables assertions.
     */
    private DaggerThetaMComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order. Each factory is given provider fields that must
     * already be set, so moving a step above the fields it reads would hand that factory a null
     * provider.
     */
    private void initialize(final Builder builder) {
        // AppComponent values are read lazily through adapter providers, so the repository
        // manager, Gson or Application is fetched only when a factory asks. Whether repeated calls
        // return the same object is up to AppComponent, because nothing here caches them.
        this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

        this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

        this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

        // One ThetaMModel per component: DoubleCheck runs the factory on the first get and returns
        // that same instance afterwards, in line with the model's ActivityScope.
        this.thetaMModelProvider =
                DoubleCheck.provider(
                        ThetaMModel_Factory.create(
                                MembersInjectors.<ThetaMModel>noOp(),
                                repositoryManagerProvider,
                                gsonProvider,
                                applicationProvider));

        // The Model binding only passes the scoped ThetaMModel through, so the contract type and
        // the concrete class resolve to the same object.
        this.provideThetaMActivityModelProvider =
                DoubleCheck.provider(
                        ThetaMModule_ProvideThetaMActivityModelFactory.create(
                                builder.thetaMModule, thetaMModelProvider));

        // Returns the View that ThetaMModule was constructed with, cached once per component.
        this.provideThetaMActivityViewProvider =
                DoubleCheck.provider(
                        ThetaMModule_ProvideThetaMActivityViewFactory.create(builder.thetaMModule));

        this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

        this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

        this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

        // The presenter takes the scoped model and view plus four values from AppComponent. noOp
        // member injection means nothing is set on it beyond what the constructor receives.
        this.thetaMPresenterProvider =
                DoubleCheck.provider(
                        ThetaMPresenter_Factory.create(
                                MembersInjectors.<ThetaMPresenter>noOp(),
                                provideThetaMActivityModelProvider,
                                provideThetaMActivityViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

        this.retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);

        this.okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);

        // ThetaNetModule builds the ThetaApi from AppComponent's Retrofit.Builder, OkHttpClient
        // and Gson. DoubleCheck keeps the first result, so every later get returns that same
        // ThetaApi.
        this.provideThetaProvider =
                DoubleCheck.provider(
                        ThetaNetModule_ProvideThetaFactory.create(
                                builder.thetaNetModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        // Built last because it needs both the presenter provider and the ThetaApi provider set
        // above.
        this.thetaMActivityMembersInjector =
                ThetaMActivity_MembersInjector.create(thetaMPresenterProvider, provideThetaProvider);
    }

    /**
     * Each call sets the same scoped presenter and ThetaApi again, so injecting a second time
     * creates no new instances.
     */
    @Override
    public void inject(ThetaMActivity activity) {
        thetaMActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the two modules and the AppComponent. The setters reject null at once, and build
     * checks that the required parts were given.
     */
    public static final class Builder {
        private ThetaMModule thetaMModule;
        private ThetaNetModule thetaNetModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * ThetaMModule is required because its only constructor needs a View, and AppComponent is
         * required because it has no default. ThetaNetModule falls back to its no-argument
         * constructor. Example: builder().appComponent(c).build() without a thetaMModule call
         * throws IllegalStateException naming ThetaMModule.
         */
        public ThetaMComponent build() {
            if (thetaMModule == null) {
                throw new IllegalStateException(ThetaMModule.class.getCanonicalName() + " must be set");
            }
            if (thetaNetModule == null) {
                this.thetaNetModule = new ThetaNetModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerThetaMComponent(this);
        }

        /**
         * The null check here makes a missing module fail with a NullPointerException at the call
         * site rather than later in build.
         */
        public Builder thetaMModule(ThetaMModule thetaMModule) {
            this.thetaMModule = Preconditions.checkNotNull(thetaMModule);
            return this;
        }

        public Builder thetaNetModule(ThetaNetModule thetaNetModule) {
            this.thetaNetModule = Preconditions.checkNotNull(thetaNetModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapter that asks AppComponent on every get. A null from AppComponent becomes a
     * NullPointerException with the message below, raised when the dependent binding is first
     * built. The adapters that follow use the same pattern for their own AppComponent method.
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
     * Supplies a Retrofit.Builder rather than a built Retrofit. ThetaNetModule receives it
     * together with the OkHttpClient and Gson.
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
