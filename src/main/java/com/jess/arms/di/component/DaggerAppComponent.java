/*
 * Builds the app-wide graph. Builder collects the two modules and build checks them. initialize
 * then wires one Provider per binding in dependency order, wrapping every one except the Retrofit
 * builder in DoubleCheck, so each object is created on first request and reused afterwards. Each
 * accessor just calls get, so nothing is created until it is asked for. Asking for
 * repositoryManager first creates, in turn, the Retrofit, OkHttpClient, Gson and a Retrofit
 * builder.
 */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.AppModule_ProvideAppManagerFactory;
import com.jess.arms.di.module.AppModule_ProvideApplicationFactory;
import com.jess.arms.di.module.AppModule_ProvideGsonFactory;
import com.jess.arms.di.module.AppModule_ProvideImageLoaderFactory;
import com.jess.arms.di.module.AppModule_ProvideRepositoryManagerFactory;
import com.jess.arms.di.module.AppModule_ProvideRxErrorHandlerFactory;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.ClientModule_ProvideOkHttpClientFactory;
import com.jess.arms.di.module.ClientModule_ProvideRetrofitBuilderFactory;
import com.jess.arms.di.module.ClientModule_ProvideRetrofitFactory;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger implementation of AppComponent. Every binding except the Retrofit.Builder is a singleton
 * of this component; the builder is created anew for each request.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<Application> provideApplicationProvider;
    private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<RxErrorHandler> provideRxErrorHandlerProvider;
    private Provider<ImageLoader> provideImageLoaderProvider;
    private Provider<AppManager> provideAppManagerProvider;
    private Provider<IRepositoryManager> provideRepositoryManagerProvider;

    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: a provider must be assigned before it is passed to a factory that depends on
     * it, or that factory would hold null. For example, provideRetrofitProvider comes after the
     * builder, client and Gson providers, and the repository manager comes after Retrofit.
     */
    private void initialize(final Builder builder) {

        // DoubleCheck caches the first get result under locking, so even concurrent first calls
        // yield a single Application reference.
        this.provideApplicationProvider =
                DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

        // Unscoped: each get() returns a new builder.
        this.provideRetrofitBuilderProvider =
                ClientModule_ProvideRetrofitBuilderFactory.create(builder.clientModule);

        this.provideOkHttpClientProvider =
                DoubleCheck.provider(ClientModule_ProvideOkHttpClientFactory.create(builder.clientModule));

        this.provideGsonProvider =
                DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

        // Depends on the three providers above; the Retrofit is built on the first get and then
        // shared, including with the repository manager.
        this.provideRetrofitProvider =
                DoubleCheck.provider(
                        ClientModule_ProvideRetrofitFactory.create(
                                builder.clientModule,
                                provideRetrofitBuilderProvider,
                                provideOkHttpClientProvider,
                                provideGsonProvider));

        // Asking for the error handler also resolves the Application binding it is built from.
        this.provideRxErrorHandlerProvider =
                DoubleCheck.provider(
                        AppModule_ProvideRxErrorHandlerFactory.create(
                                builder.appModule, provideApplicationProvider));

        this.provideImageLoaderProvider =
                DoubleCheck.provider(AppModule_ProvideImageLoaderFactory.create(builder.appModule));

        this.provideAppManagerProvider =
                DoubleCheck.provider(AppModule_ProvideAppManagerFactory.create(builder.appModule));

        // Creating the repository manager forces the Retrofit, and with it the client and Gson, to
        // be built first.
        this.provideRepositoryManagerProvider =
                DoubleCheck.provider(
                        AppModule_ProvideRepositoryManagerFactory.create(
                                builder.appModule, provideRetrofitProvider));
    }

    @Override
    public Application application() {
        return provideApplicationProvider.get();
    }

    @Override
    public Retrofit.Builder retrofit() {
        // Each call goes through the unscoped provider, so every caller gets its own builder to
        // configure.
        return provideRetrofitBuilderProvider.get();
    }

    @Override
    public Retrofit defaultRetrofit() {
        return provideRetrofitProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
        return provideOkHttpClientProvider.get();
    }

    @Override
    public Gson gson() {
        return provideGsonProvider.get();
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return provideRxErrorHandlerProvider.get();
    }

    @Override
    public ImageLoader imageLoader() {
        return provideImageLoaderProvider.get();
    }

    @Override
    public AppManager appManager() {
        return provideAppManagerProvider.get();
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return provideRepositoryManagerProvider.get();
    }

    /**
     * Each build call creates an independent component with its own set of singletons, so an app
     * normally builds one and shares it.
     */
    public static final class Builder {
        private AppModule appModule;
        private ClientModule clientModule;

        private Builder() {}

        /**
         * AppModule is required because it carries the Application; ClientModule defaults to a new
         * instance.
         */
        public AppComponent build() {
            // Without AppModule there is no Application to provide.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (clientModule == null) {
                this.clientModule = new ClientModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // checkNotNull throws NullPointerException at this call, so a null module is caught
            // here rather than in build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder clientModule(ClientModule clientModule) {
            this.clientModule = Preconditions.checkNotNull(clientModule);
            return this;
        }
    }
}
