/*
 * Wires the withdrawal screen. A Builder takes a WithdrawalModule, an optional ScanModule and a
 * required AppComponent, and the private constructor connects them as providers. App-wide objects
 * come from AppComponent via wrapper providers on each request. The model, view, NordelinApi and
 * presenter are made on first need and kept for the life of this component. inject(...) passes the
 * presenter to a WithdrawalActivity, and nordelinApi() returns the NordelinApi that the presenter
 * shares.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideNordelinFactory;
import com.nordelin.pointcloud.di.module.WithdrawalModule;
import com.nordelin.pointcloud.di.module.WithdrawalModule_ProvideWithdrawalModelFactory;
import com.nordelin.pointcloud.di.module.WithdrawalModule_ProvideWithdrawalViewFactory;
import com.nordelin.pointcloud.mvp.contract.WithdrawalContract;
import com.nordelin.pointcloud.mvp.model.WithdrawalModel;
import com.nordelin.pointcloud.mvp.model.WithdrawalModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.WithdrawalPresenter;
import com.nordelin.pointcloud.mvp.presenter.WithdrawalPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.WithdrawalActivity;
import com.nordelin.pointcloud.mvp.ui.activity.WithdrawalActivity_MembersInjector;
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
 * Dagger implementation of WithdrawalComponent: the model, view and presenter are kept once per
 * component, as is the NordelinApi of ScanModule; the rest comes from AppComponent.
 */
public final class DaggerWithdrawalComponent implements WithdrawalComponent {
    /**
     * These forward to AppComponent on every get() and keep nothing, so reuse of these objects is
     * decided by AppComponent.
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
     * The concrete WithdrawalModel is held once so that the contract-typed provider below always
     * hands out this same instance.
     */
    private Provider<WithdrawalModel> withdrawalModelProvider;
    private Provider<WithdrawalContract.Model> provideWithdrawalModelProvider;
    /**
     * The view is supplied by WithdrawalModule on the first get() and repeated afterwards within
     * this component.
     */
    private Provider<WithdrawalContract.View> provideWithdrawalViewProvider;
    /**
     * The presenter and nordelinApi() both read this field, giving one shared NordelinApi per
     * component.
     */
    private Provider<NordelinApi> provideNordelinProvider;
    private Provider<WithdrawalPresenter> withdrawalPresenterProvider;
    /**
     * This injector, built over withdrawalPresenterProvider, is how the activity receives its
     * presenter.
     */
    private MembersInjector<WithdrawalActivity> withdrawalActivityMembersInjector;

    /**
     * Reachable only from Builder.build(), which has validated the inputs. The assert is active
     * only with JVM assertions enabled.
     */
    private DaggerWithdrawalComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Factories capture provider fields by their value at call time, so each field must be set
     * before it is handed on. Putting the presenter step earlier would give it null providers.
     * Only wiring happens here; objects are created lazily on get().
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

        // The noOp members injector adds no field injection, so the model has only the repository
        // manager, Gson and Application given through the factory.
        this.withdrawalModelProvider = DoubleCheck.provider(WithdrawalModel_Factory.create(
                MembersInjectors.<WithdrawalModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider));

        // This is built over the cached concrete model, so WithdrawalContract.Model and
        // WithdrawalModel are one object.
        this.provideWithdrawalModelProvider = DoubleCheck.provider(
                WithdrawalModule_ProvideWithdrawalModelFactory.create(builder.withdrawalModule, withdrawalModelProvider));

        this.provideWithdrawalViewProvider = DoubleCheck.provider(WithdrawalModule_ProvideWithdrawalViewFactory.create(builder.withdrawalModule));

        // This takes the Retrofit.Builder, OkHttpClient and Gson from AppComponent. scanModule is
        // non-null here because build() sets a default.
        this.provideNordelinProvider = DoubleCheck.provider(ScanModule_ProvideNordelinFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        // The parameter order follows the presenter factory: model, view, RxErrorHandler,
        // Application, ImageLoader, AppManager, NordelinApi. The first get() also creates the
        // model, view and NordelinApi.
        this.withdrawalPresenterProvider = DoubleCheck.provider(WithdrawalPresenter_Factory.create(
                MembersInjectors.<WithdrawalPresenter>noOp(), provideWithdrawalModelProvider, provideWithdrawalViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideNordelinProvider));

        this.withdrawalActivityMembersInjector = WithdrawalActivity_MembersInjector.create(withdrawalPresenterProvider);
    }

    /**
     * Every call supplies this component's single cached presenter, so activities injected by one
     * component share it.
     */
    @Override
    public void inject(WithdrawalActivity activity) {
        withdrawalActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Returns the presenter's NordelinApi instance, creating it here if neither inject nor an
     * earlier call has done so.
     */
    @Override
    public NordelinApi nordelinApi() {
        return provideNordelinProvider.get();
    }

    /**
     * Gathers one component's inputs. Setters throw NullPointerException on null, return this, and
     * replace any previous value.
     */
    public static final class Builder {
        private WithdrawalModule withdrawalModule;
        private ScanModule scanModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * WithdrawalModule and AppComponent must be set, or IllegalStateException is thrown;
         * ScanModule falls back to a new instance. For example,
         * builder().appComponent(app).build() fails for the missing WithdrawalModule.
         */
        public WithdrawalComponent build() {
            if (withdrawalModule == null) {
                throw new IllegalStateException(WithdrawalModule.class.getCanonicalName() + " must be set");
            }
            // Set before the AppComponent check, so the default stays in the Builder even when
            // build() then throws.
            if (scanModule == null) {
                this.scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWithdrawalComponent(this);
        }

        public Builder withdrawalModule(WithdrawalModule withdrawalModule) {
            this.withdrawalModule = Preconditions.checkNotNull(withdrawalModule);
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
     * Each wrapper re-reads its object from AppComponent on every get(), with no caching. A null
     * result throws NullPointerException with the message shown rather than passing null on to a
     * factory.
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
     * This provides a Retrofit.Builder, not a finished Retrofit; ScanModule's factory pairs it
     * with OkHttpClient and Gson.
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
