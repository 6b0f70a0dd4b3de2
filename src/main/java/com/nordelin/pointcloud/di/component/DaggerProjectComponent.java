/*
 * Wires the project screen's objects together. Providers that call AppComponent feed memoized
 * factories for the ProjectModel, the module's model and view bindings, the ScanApi and, last, the
 * ProjectPresenter. The Builder collects ProjectModule, ScanModule and AppComponent, and the
 * private constructor then runs initialize once, which assigns every provider field in dependency
 * order. After that, inject hands the one presenter to a ProjectActivity or AlbumFragment, and
 * scanApi returns the ScanApi the presenter also gets. The only state is the provider fields,
 * which are written during construction and only read afterwards.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.ProjectModule;
import com.nordelin.pointcloud.di.module.ProjectModule_ProvideProjectModelFactory;
import com.nordelin.pointcloud.di.module.ProjectModule_ProvideProjectViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.mvp.contract.ProjectContract;
import com.nordelin.pointcloud.mvp.model.ProjectModel;
import com.nordelin.pointcloud.mvp.model.ProjectModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.ProjectPresenter;
import com.nordelin.pointcloud.mvp.presenter.ProjectPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.ui.fragment.AlbumFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.AlbumFragment_MembersInjector;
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
 * Dagger implementation of ProjectComponent: the model, view and presenter are kept once per
 * component, as is the ScanApi of ScanModule; the rest comes from AppComponent. The project
 * activity and its album fragment each build their own.
 */
public final class DaggerProjectComponent implements ProjectComponent {
    /**
     * This field and the seven after it are not memoized, so every get() asks AppComponent again;
     * whether the same object comes back each time depends on AppComponent.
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
     * Holds the concrete ProjectModel; provideProjectModelProvider wraps it, so the module's
     * ProjectContract.Model binding resolves through this one memoized instance.
     */
    private Provider<ProjectModel> projectModelProvider;
    private Provider<ProjectContract.Model> provideProjectModelProvider;
    private Provider<ProjectContract.View> provideProjectViewProvider;
    private Provider<ScanApi> provideScanApiProvider;
    /**
     * Both members injectors share this field, so an activity and a fragment injected from one
     * component receive the same presenter.
     */
    private Provider<ProjectPresenter> projectPresenterProvider;
    private MembersInjector<ProjectActivity> projectActivityMembersInjector;
    private MembersInjector<AlbumFragment> albumFragmentMembersInjector;

    private DaggerProjectComponent(Builder builder) {
        // This is checked only when the JVM runs with assertions enabled; the constructor is
        // private and only build() calls it, passing its own builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each create call captures the value a provider field holds at that moment, so
     * a field passed before it is assigned would be captured as null and fail only later, on
     * get(). The AppComponent providers come first, then the model, module bindings and API, then
     * the presenter, then the injectors.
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

        // DoubleCheck builds the model on the first get() and returns that same instance
        // afterwards; the no-op members injector means no fields are injected into it after its
        // constructor runs.
        this.projectModelProvider = DoubleCheck.provider(ProjectModel_Factory.create(
                MembersInjectors.<ProjectModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider));

        this.provideProjectModelProvider = DoubleCheck.provider(
                ProjectModule_ProvideProjectModelFactory.create(builder.projectModule, projectModelProvider));

        // The view binding takes nothing but the module, so ProjectModule must already hold the
        // view it returns; memoizing keeps one view for the life of the component.
        this.provideProjectViewProvider = DoubleCheck.provider(ProjectModule_ProvideProjectViewFactory.create(builder.projectModule));

        // ScanModule_ProvideThetaFactory builds the ScanApi from the Retrofit.Builder,
        // OkHttpClient and Gson providers. Whichever of scanApi() or the presenter asks first
        // creates it, and both then share it.
        this.provideScanApiProvider = DoubleCheck.provider(ScanModule_ProvideThetaFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        // The presenter is built lazily on its first get(), which pulls the memoized model, view
        // and ScanApi and queries the plain AppComponent providers at that moment.
        this.projectPresenterProvider = DoubleCheck.provider(ProjectPresenter_Factory.create(
                MembersInjectors.<ProjectPresenter>noOp(), provideProjectModelProvider, provideProjectViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideScanApiProvider));

        // The injector only keeps the provider; no presenter exists until the first inject call
        // reaches get().
        this.projectActivityMembersInjector = ProjectActivity_MembersInjector.create(projectPresenterProvider);

        this.albumFragmentMembersInjector = AlbumFragment_MembersInjector.create(projectPresenterProvider);
    }

    @Override
    public void inject(ProjectActivity projectActivity) {
        // For example, injecting one ProjectActivity and then one AlbumFragment from the same
        // component puts the same ProjectPresenter into both, because both injectors read one
        // memoized provider.
        projectActivityMembersInjector.injectMembers(projectActivity);
    }

    @Override
    public void inject(AlbumFragment albumFragment) {
        albumFragmentMembersInjector.injectMembers(albumFragment);
    }

    @Override
    public ScanApi scanApi() {
        // Returns the memoized instance, so repeated calls give the same object the presenter
        // holds.
        return provideScanApiProvider.get();
    }

    /**
     * build() does not reset the builder, so calling it twice gives two components that share
     * module instances but keep separate memoized providers, and so separate presenters.
     */
    public static final class Builder {
        private ProjectModule projectModule;
        private ScanModule scanModule;
        private AppComponent appComponent;

        private Builder() {}

        public ProjectComponent build() {
            // Checks run in the order ProjectModule, ScanModule, AppComponent. If neither required
            // part is set, the message names ProjectModule:
            // "com.nordelin.pointcloud.di.module.ProjectModule must be set".
            if (projectModule == null) {
                throw new IllegalStateException(ProjectModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                // ScanModule is the only optional part because a default can be built with its
                // no-arg constructor; the default is stored in the builder, so a second build()
                // reuses it.
                this.scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProjectComponent(this);
        }

        public Builder projectModule(ProjectModule projectModule) {
            // A null argument is rejected here with a NullPointerException, so build() sees null
            // only for a part that was never set.
            this.projectModule = Preconditions.checkNotNull(projectModule);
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
     * Passes repositoryManager() through. A null from AppComponent surfaces as a
     * NullPointerException with the message below when get() is called, not when this object is
     * created.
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

    /**
     * The ProjectModel factory and the ScanApi factory both receive this Gson provider.
     */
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
     * Feeds both the ProjectModel and the presenter; asked for fresh on each get().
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

    /**
     * Used only as a presenter dependency here.
     */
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
     * Yields a Retrofit.Builder, not a built Retrofit; the ScanApi factory receives it together
     * with the OkHttpClient and Gson providers.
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
     * Same null rule as the other AppComponent providers: a null client fails on get() with a
     * NullPointerException.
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
