/*
 * Wires the objects behind a MergeFragment. A Builder collects a MergeModule, an optional
 * ScanModule and an AppComponent, and initialize links providers so that each dependency draws
 * from the ones created before it. App-wide services are fetched from AppComponent on every
 * request. The model, view, ScanApi and presenter are wrapped in DoubleCheck, so each is built
 * once per component on first use. Nothing is constructed until inject or scanApi is called;
 * inject then builds the presenter, and that pulls in the model, view and ScanApi behind it.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.MergeModule;
import com.nordelin.pointcloud.di.module.MergeModule_ProvideMergeModelFactory;
import com.nordelin.pointcloud.di.module.MergeModule_ProvideMergeViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.mvp.contract.MergeContract;
import com.nordelin.pointcloud.mvp.model.MergeModel;
import com.nordelin.pointcloud.mvp.model.MergeModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.MergePresenter;
import com.nordelin.pointcloud.mvp.presenter.MergePresenter_Factory;
import com.nordelin.pointcloud.mvp.presenter.MergePresenter_MembersInjector;
import com.nordelin.pointcloud.mvp.ui.fragment.MergeFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.MergeFragment_MembersInjector;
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
 * Dagger implementation of MergeComponent: the model, view and presenter are kept once per
 * component, as is the ScanApi of ScanModule, which is also injected into the presenter's field;
 * the rest comes from AppComponent.
 */
public final class DaggerMergeComponent implements MergeComponent {
    /**
     * The AppComponent-backed providers in this block do not cache, so every get() on them asks
     * AppComponent again.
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
     * Feeds provideMergeModelProvider only, so the concrete MergeModel is reached by the rest of
     * the graph through MergeModule as MergeContract.Model.
     */
    private Provider<MergeModel> mergeModelProvider;
    private Provider<MergeContract.Model> provideMergeModelProvider;
    private Provider<MergeContract.View> provideMergeViewProvider;
    /**
     * Shared by the presenter's members injector and scanApi(), so both see the same instance
     * cached by DoubleCheck.
     */
    private Provider<ScanApi> provideScanApiProvider;
    private MembersInjector<MergePresenter> mergePresenterMembersInjector;
    private Provider<MergePresenter> mergePresenterProvider;
    private MembersInjector<MergeFragment> mergeFragmentMembersInjector;

    /**
     * Private, so instances come only from Builder.build(), which has already checked the required
     * parts; the assert runs only when JVM assertions are enabled.
     */
    private DaggerMergeComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // builder.appComponent is never null here because build() throws before construction when
        // it is missing.
        this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);
        this.retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);
        this.okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);

        // noOp means MergeModel receives no field injection and gets only the repository manager,
        // Gson and Application through its factory. DoubleCheck calls the factory on the first
        // get() and returns that same object on later calls.
        this.mergeModelProvider = DoubleCheck.provider(MergeModel_Factory.create(
                MembersInjectors.<MergeModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider));

        this.provideMergeModelProvider = DoubleCheck.provider(
                MergeModule_ProvideMergeModelFactory.create(builder.mergeModule, mergeModelProvider));

        // Depends only on the MergeModule instance, so the view is whatever that module supplies,
        // cached once per component.
        this.provideMergeViewProvider = DoubleCheck.provider(MergeModule_ProvideMergeViewFactory.create(builder.mergeModule));

        // Built from AppComponent's Retrofit.Builder, OkHttpClient and Gson through the
        // ScanModule, which is a default instance when none was set.
        this.provideScanApiProvider = DoubleCheck.provider(ScanModule_ProvideThetaFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        this.mergePresenterMembersInjector = MergePresenter_MembersInjector.create(provideScanApiProvider);

        // Cached, so calling inject on two fragments with the same component hands both the same
        // presenter, and its view is the single view from MergeModule.
        this.mergePresenterProvider = DoubleCheck.provider(MergePresenter_Factory.create(
                mergePresenterMembersInjector, provideMergeModelProvider, provideMergeViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

        this.mergeFragmentMembersInjector = MergeFragment_MembersInjector.create(mergePresenterProvider);
    }

    @Override
    public void inject(MergeFragment fragment) {
        // The first call walks the whole chain: presenter, then model and view, then ScanApi
        // through the members injector. Later calls reuse the cached objects.
        mergeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public ScanApi scanApi() {
        // Each call returns the same ScanApi, and it is the object given to the presenter if the
        // presenter has already been built.
        return provideScanApiProvider.get();
    }

    /**
     * Setters may be called in any order and more than once; the last value wins. Each build()
     * makes an independent component with its own cached objects.
     */
    public static final class Builder {
        private MergeModule mergeModule;
        private ScanModule scanModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * MergeModule is checked before AppComponent, so when both are missing the exception names
         * MergeModule. A defaulted ScanModule is stored in the builder, so a second build() reuses
         * it.
         */
        public MergeComponent build() {
            if (mergeModule == null) {
                throw new IllegalStateException(MergeModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                this.scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMergeComponent(this);
        }

        public Builder mergeModule(MergeModule mergeModule) {
            // A null argument fails here with NullPointerException, not later in build().
            this.mergeModule = Preconditions.checkNotNull(mergeModule);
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
     * Every get() calls AppComponent again and turns a null result into a NullPointerException
     * with the given message, so consumers never receive null. The adapters below follow the same
     * pattern for their own service.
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
     * Supplies a Retrofit.Builder, not a built Retrofit, and only the ScanApi factory consumes it.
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
