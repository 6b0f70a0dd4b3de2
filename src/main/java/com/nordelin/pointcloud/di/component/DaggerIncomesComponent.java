/*
 * Wires the incomes screen together. The builder collects an IncomesModule, an optional ScanModule
 * and a required AppComponent, and the constructor turns them into a chain of providers. App-wide
 * objects are read from AppComponent through small adapter classes on every request. The model,
 * view, NordelinApi and presenter are each built at most once per component and then reused. The
 * activity and the sub-fragment are injected from the same presenter provider, so both share one
 * presenter when they use one component. build() must run before any inject or nordelinApi call.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.IncomesModule;
import com.nordelin.pointcloud.di.module.IncomesModule_ProvideIncomesModelFactory;
import com.nordelin.pointcloud.di.module.IncomesModule_ProvideIncomesViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideNordelinFactory;
import com.nordelin.pointcloud.mvp.contract.IncomesContract;
import com.nordelin.pointcloud.mvp.model.IncomesModel;
import com.nordelin.pointcloud.mvp.model.IncomesModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.IncomesPresenter;
import com.nordelin.pointcloud.mvp.presenter.IncomesPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.IncomesActivity;
import com.nordelin.pointcloud.mvp.ui.activity.IncomesActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.ui.fragment.IncomesSubFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.IncomesSubFragment_MembersInjector;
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
 * Dagger implementation of IncomesComponent: the model, view and presenter are kept once per
 * component, as is the NordelinApi of ScanModule; the rest comes from AppComponent.
 */
public final class DaggerIncomesComponent implements IncomesComponent {
    /**
     * Each of these eight providers wraps the given AppComponent and asks it again on every get().
     * None of them caches, so whatever AppComponent returns at that moment is handed on.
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
     * The raw model provider feeds only provideIncomesModelProvider, which exposes it as the
     * contract type the presenter asks for.
     */
    private Provider<IncomesModel> incomesModelProvider;
    private Provider<IncomesContract.Model> provideIncomesModelProvider;
    private Provider<IncomesContract.View> provideIncomesViewProvider;
    private Provider<NordelinApi> provideNordelinProvider;
    private Provider<IncomesPresenter> incomesPresenterProvider;
    /**
     * Both injectors read the same memoized presenter provider, so an activity and a fragment
     * injected from one component end up holding one presenter instance.
     */
    private MembersInjector<IncomesActivity> incomesActivityMembersInjector;
    private MembersInjector<IncomesSubFragment> incomesSubFragmentMembersInjector;

    /**
     * This constructor is reachable only through Builder.build(), which has already checked the
     * required parts. The assert runs only when assertions are enabled; otherwise a null builder
     * would fail inside initialize.
     */
    private DaggerIncomesComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: every factory captures the provider fields assigned above it when
     * it is created, so moving a line above the provider it uses would pass null into that
     * factory. The model, view, API and presenter are not created here but on the first get() or
     * inject.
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

        // DoubleCheck keeps the first result under a lock, so one IncomesModel exists per
        // component. The no-op members injector means nothing is injected into it beyond what its
        // constructor receives: the repository manager, Gson and Application.
        this.incomesModelProvider = DoubleCheck.provider(IncomesModel_Factory.create(
                MembersInjectors.<IncomesModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider));

        // The module maps the single IncomesModel to IncomesContract.Model. Wrapping that in
        // DoubleCheck as well keeps whatever the module returns fixed for the component's life.
        this.provideIncomesModelProvider = DoubleCheck.provider(
                IncomesModule_ProvideIncomesModelFactory.create(builder.incomesModule, incomesModelProvider));

        // The view depends only on the IncomesModule given to the builder and needs no other
        // provider.
        this.provideIncomesViewProvider = DoubleCheck.provider(IncomesModule_ProvideIncomesViewFactory.create(builder.incomesModule));

        // The API is made once per component by ScanModule from AppComponent's Retrofit.Builder,
        // OkHttpClient and Gson. The presenter and nordelinApi() share that one instance.
        this.provideNordelinProvider = DoubleCheck.provider(ScanModule_ProvideNordelinFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        // The presenter takes the model and view from the module, four app-wide objects and the
        // shared API. Because it is memoized, its first creation also creates the model, view and
        // API if they do not exist yet.
        this.incomesPresenterProvider = DoubleCheck.provider(IncomesPresenter_Factory.create(
                MembersInjectors.<IncomesPresenter>noOp(), provideIncomesModelProvider, provideIncomesViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideNordelinProvider));

        this.incomesActivityMembersInjector = IncomesActivity_MembersInjector.create(incomesPresenterProvider);

        this.incomesSubFragmentMembersInjector = IncomesSubFragment_MembersInjector.create(incomesPresenterProvider);
    }

    /**
     * Sets the presenter fields of the activity, creating the presenter on the first call. A
     * second activity injected from this component receives the same presenter.
     */
    @Override
    public void inject(IncomesActivity activity) {
        incomesActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The fragment uses the same presenter provider as the activity, so a fragment injected after
     * the activity gets the existing presenter rather than a new one.
     */
    @Override
    public void inject(IncomesSubFragment fragment) {
        incomesSubFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Returns the memoized API. Calling it before any inject still builds it only once, and a
     * presenter created later reuses it.
     */
    @Override
    public NordelinApi nordelinApi() {
        return provideNordelinProvider.get();
    }

    /**
     * Collects the parts for one component and can be reused. Each build() yields a new component
     * with its own presenter and model but the same module objects.
     */
    public static final class Builder {
        private IncomesModule incomesModule;
        private ScanModule scanModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * The checks run in this order: a missing IncomesModule throws first, then ScanModule is
         * defaulted, then a missing AppComponent throws. For example, setting only appComponent
         * fails with a message naming IncomesModule.
         */
        public IncomesComponent build() {
            if (incomesModule == null) {
                throw new IllegalStateException(IncomesModule.class.getCanonicalName() + " must be set");
            }
            // ScanModule is the only optional part. The default is stored in the builder, so a
            // later build() reuses the same ScanModule.
            if (scanModule == null) {
                this.scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerIncomesComponent(this);
        }

        /**
         * The setters reject null with a NullPointerException, so a part can be null at build()
         * only if its setter was never called.
         */
        public Builder incomesModule(IncomesModule incomesModule) {
            this.incomesModule = Preconditions.checkNotNull(incomesModule);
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
     * Adapts one AppComponent accessor to a Provider. get() throws a NullPointerException carrying
     * this message if AppComponent returns null, and the seven classes below follow the same
     * pattern.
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
     * The provided type is the unbuilt Retrofit.Builder. ScanModule's factory receives it together
     * with the OkHttpClient and Gson.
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
     * A null client here makes the first API creation throw, and with it the first presenter
     * creation.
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
