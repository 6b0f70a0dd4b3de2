/*
 * Wires the withdrawal-apply screen. A Builder gathers a WithdrawalApplyModule, an optional
 * ScanModule and a required AppComponent, and the private constructor links them into providers.
 * App-wide objects are read from AppComponent through wrapper providers on each request. The
 * model, view, NordelinApi and presenter are created on first demand and then reused for the life
 * of the component. inject(...) gives the presenter to a WithdrawalApplyActivity, and
 * nordelinApi() returns the NordelinApi that presenter also holds.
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
import com.nordelin.pointcloud.di.module.WithdrawalApplyModule;
import com.nordelin.pointcloud.di.module.WithdrawalApplyModule_ProvideWithdrawalApplyModelFactory;
import com.nordelin.pointcloud.di.module.WithdrawalApplyModule_ProvideWithdrawalApplyViewFactory;
import com.nordelin.pointcloud.mvp.contract.WithdrawalApplyContract;
import com.nordelin.pointcloud.mvp.model.WithdrawalApplyModel;
import com.nordelin.pointcloud.mvp.model.WithdrawalApplyModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.WithdrawalApplyPresenter;
import com.nordelin.pointcloud.mvp.presenter.WithdrawalApplyPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.WithdrawalApplyActivity;
import com.nordelin.pointcloud.mvp.ui.activity.WithdrawalApplyActivity_MembersInjector;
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
 * Dagger implementation of WithdrawalApplyComponent: the model, view and presenter are kept once per
 * component, as is the NordelinApi of ScanModule; the rest comes from AppComponent.
 */
public final class DaggerWithdrawalApplyComponent implements WithdrawalApplyComponent {
    /**
     * These wrappers store nothing: every get() asks AppComponent afresh, so whether the same
     * object comes back is up to AppComponent.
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
     * The concrete model is wrapped in DoubleCheck so that the contract-typed provider below and
     * any other reader get one shared WithdrawalApplyModel.
     */
    private Provider<WithdrawalApplyModel> withdrawalApplyModelProvider;
    private Provider<WithdrawalApplyContract.Model> provideWithdrawalApplyModelProvider;
    /**
     * The view is taken from WithdrawalApplyModule once, then returned unchanged on each later
     * get() within this component.
     */
    private Provider<WithdrawalApplyContract.View> provideWithdrawalApplyViewProvider;
    /**
     * This is shared by the presenter factory and by nordelinApi(), so both return the identical
     * NordelinApi object.
     */
    private Provider<NordelinApi> provideNordelinProvider;
    private Provider<WithdrawalApplyPresenter> withdrawalApplyPresenterProvider;
    /**
     * The activity's presenter comes through this injector, which reads
     * withdrawalApplyPresenterProvider.
     */
    private MembersInjector<WithdrawalApplyActivity> withdrawalApplyActivityMembersInjector;

    /**
     * Only Builder.build() reaches this constructor, after its checks. The assert has effect only
     * with JVM assertions on.
     */
    private DaggerWithdrawalApplyComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory call captures the current value of the provider fields it is given, so a field
     * must be set before it is passed on. Reordering, for example placing the presenter step
     * first, would pass null providers. This method only links providers; no model, view or
     * presenter exists until a get() or inject call.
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

        // With the noOp members injector the model receives only the factory's inputs: repository
        // manager, Gson and Application.
        this.withdrawalApplyModelProvider = DoubleCheck.provider(WithdrawalApplyModel_Factory.create(
                MembersInjectors.<WithdrawalApplyModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider));

        // This wraps the cached concrete model, so WithdrawalApplyContract.Model and
        // WithdrawalApplyModel are the same object here.
        this.provideWithdrawalApplyModelProvider = DoubleCheck.provider(
                WithdrawalApplyModule_ProvideWithdrawalApplyModelFactory.create(builder.withdrawalApplyModule, withdrawalApplyModelProvider));

        this.provideWithdrawalApplyViewProvider = DoubleCheck.provider(WithdrawalApplyModule_ProvideWithdrawalApplyViewFactory.create(builder.withdrawalApplyModule));

        // This draws the Retrofit.Builder, OkHttpClient and Gson from AppComponent. scanModule
        // cannot be null at this point, because build() supplies a default.
        this.provideNordelinProvider = DoubleCheck.provider(ScanModule_ProvideNordelinFactory.create(
                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        // The providers go in the factory's parameter order: model, view, RxErrorHandler,
        // Application, ImageLoader, AppManager, NordelinApi. The first get() triggers creation of
        // the model, view and NordelinApi as well.
        this.withdrawalApplyPresenterProvider = DoubleCheck.provider(WithdrawalApplyPresenter_Factory.create(
                MembersInjectors.<WithdrawalApplyPresenter>noOp(), provideWithdrawalApplyModelProvider, provideWithdrawalApplyViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider, provideNordelinProvider));

        this.withdrawalApplyActivityMembersInjector = WithdrawalApplyActivity_MembersInjector.create(withdrawalApplyPresenterProvider);
    }

    /**
     * Each call supplies the one cached presenter of this component. Activities injected by the
     * same component therefore share a presenter, and a new component is needed for a new one.
     */
    @Override
    public void inject(WithdrawalApplyActivity activity) {
        withdrawalApplyActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Gives the same instance the presenter received, or builds it now if nothing has asked for it
     * yet.
     */
    @Override
    public NordelinApi nordelinApi() {
        return provideNordelinProvider.get();
    }

    /**
     * Holds the inputs for one component. Setters throw NullPointerException on null, return this
     * for chaining, and overwrite any earlier value.
     */
    public static final class Builder {
        private WithdrawalApplyModule withdrawalApplyModule;
        private ScanModule scanModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * A missing WithdrawalApplyModule or AppComponent throws IllegalStateException; a missing
         * ScanModule is replaced by a new default one. For example,
         * builder().withdrawalApplyModule(m).build() with no AppComponent throws.
         */
        public WithdrawalApplyComponent build() {
            if (withdrawalApplyModule == null) {
                throw new IllegalStateException(WithdrawalApplyModule.class.getCanonicalName() + " must be set");
            }
            // Because this default is assigned before the AppComponent check, it remains in the
            // Builder even if build() then throws.
            if (scanModule == null) {
                this.scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerWithdrawalApplyComponent(this);
        }

        public Builder withdrawalApplyModule(WithdrawalApplyModule withdrawalApplyModule) {
            this.withdrawalApplyModule = Preconditions.checkNotNull(withdrawalApplyModule);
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
     * Every wrapper below forwards get() to AppComponent each time without caching. A null return
     * becomes a NullPointerException with the message shown, so null never reaches a factory.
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
     * This yields a Retrofit.Builder rather than a Retrofit; ScanModule's factory uses it along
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
