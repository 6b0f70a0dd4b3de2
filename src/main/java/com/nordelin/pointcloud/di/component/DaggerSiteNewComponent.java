/*
 * Wires the site-creation screen: a Builder collects a SiteNewModule, an optional ScanModule and
 * an AppComponent, and build() turns them into a component whose initialize() links providers into
 * a graph without creating any object yet. Objects appear lazily on the first get(): inject() asks
 * for the presenter, which pulls in the contract model, the view, the ScanApi and the AppComponent
 * services. scanApi() reads the same cached ScanApi provider, so callers outside the activity
 * share the instance the presenter got. Calls must go builder(), setters, build(), then inject()
 * or scanApi().
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.SiteNewModule;
import com.nordelin.pointcloud.di.module.SiteNewModule_ProvideSiteNewModelFactory;
import com.nordelin.pointcloud.di.module.SiteNewModule_ProvideSiteNewViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.mvp.contract.SiteNewContract;
import com.nordelin.pointcloud.mvp.model.SiteNewModel;
import com.nordelin.pointcloud.mvp.model.SiteNewModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.SiteNewPresenter;
import com.nordelin.pointcloud.mvp.presenter.SiteNewPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity_MembersInjector;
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
 * Dagger implementation of SiteNewComponent: the model, view and presenter are kept once per
 * component, as is the ScanApi of ScanModule; the rest comes from AppComponent.
 */
public final class DaggerSiteNewComponent implements SiteNewComponent {
    /**
     * These eight adapters call into AppComponent on every get() and store nothing, so any single
     * instance comes from AppComponent itself, not from this class.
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
     * The concrete model provider feeds the module, which hands it on as SiteNewContract.Model;
     * the presenter only sees the contract-typed one below.
     */
    private Provider<SiteNewModel> siteNewModelProvider;
    private Provider<SiteNewContract.Model> provideSiteNewModelProvider;
    private Provider<SiteNewContract.View> provideSiteNewViewProvider;
    private Provider<ScanApi> provideScanApiProvider;
    private Provider<SiteNewPresenter> siteNewPresenterProvider;
    /**
     * Built once in initialize() and reused by every inject() call, so all injected activities get
     * this component's one presenter.
     */
    private MembersInjector<SiteNewActivity> siteNewActivityMembersInjector;

    /**
     * Private, so build() is the only way in and the builder always has its module and
     * AppComponent; the assert only runs when the JVM has assertions enabled.
     */
    private DaggerSiteNewComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create() call receives the current field values, so a provider must be
     * assigned before any factory that takes it, or that factory would hold null. Nothing is built
     * here; the first inject() calls the presenter provider, which asks the model, view, ScanApi
     * and AppComponent providers in turn.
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

        // The noOp injector means no fields of SiteNewModel are injected after construction; the
        // model is built only from the repository manager, Gson and Application.
        this.siteNewModelProvider = DoubleCheck.provider(SiteNewModel_Factory.create(
                MembersInjectors.<SiteNewModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider));

        // Wrapped in DoubleCheck as well, so the module's provide method runs at most once even
        // though the model beneath it is already cached.
        this.provideSiteNewModelProvider = DoubleCheck.provider(
                SiteNewModule_ProvideSiteNewModelFactory.create(builder.siteNewModule, siteNewModelProvider));

        // The view factory takes only the module instance, so the view depends on nothing else in
        // this graph.
        this.provideSiteNewViewProvider = DoubleCheck.provider(SiteNewModule_ProvideSiteNewViewFactory.create(builder.siteNewModule));

        // ScanApi is assembled from AppComponent's Retrofit.Builder, OkHttpClient and Gson;
        // because the result is cached, scanApi() and the presenter share one instance, and
        // AppComponent is asked for those three only on the first get().
        this.provideScanApiProvider = DoubleCheck.provider(ScanModule_ProvideThetaFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        // The presenter receives the contract model and view plus RxErrorHandler, Application,
        // ImageLoader, AppManager and ScanApi in this order; a change to the presenter constructor
        // must keep this argument list in step.
        this.siteNewPresenterProvider = DoubleCheck.provider(SiteNewPresenter_Factory.create(
                MembersInjectors.<SiteNewPresenter>noOp(), provideSiteNewModelProvider, provideSiteNewViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideScanApiProvider));

        // Unlike the presenter, the ImageLoader here is fetched from AppComponent on each
        // injectMembers call rather than cached by this component.
        this.siteNewActivityMembersInjector = SiteNewActivity_MembersInjector.create(siteNewPresenterProvider, imageLoaderProvider);
    }

    @Override
    public void inject(SiteNewActivity activity) {
        // Injecting the same or another activity again reuses the cached presenter; the first call
        // is the one that builds it.
        siteNewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public ScanApi scanApi() {
        // The first call builds the ScanApi, and may come before any inject(); later calls return
        // the same object.
        return provideScanApiProvider.get();
    }

    public static final class Builder {
        private SiteNewModule siteNewModule;
        private ScanModule scanModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * SiteNewModule is checked first, so with both it and AppComponent missing the exception
         * names SiteNewModule.
         */
        public SiteNewComponent build() {
            if (siteNewModule == null) {
                throw new IllegalStateException(SiteNewModule.class.getCanonicalName() + " must be set");
            }
            // ScanModule is optional: a fresh default one is used when none was set.
            if (scanModule == null) {
                this.scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSiteNewComponent(this);
        }

        /**
         * checkNotNull throws NullPointerException for null; calling a setter again replaces the
         * earlier value, and the last one set before build() wins.
         */
        public Builder siteNewModule(SiteNewModule siteNewModule) {
            this.siteNewModule = Preconditions.checkNotNull(siteNewModule);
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
     * Each adapter forwards get() to one AppComponent method and turns a null result into a
     * NullPointerException with the message shown, so a missing service fails at first use, not at
     * build().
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
     * Supplies a Retrofit.Builder, not a finished Retrofit; only the ScanApi factory consumes it.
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
