/*
 * Builds the reset-password screen's objects. Providers that call AppComponent feed memoized
 * factories for the ResetPasswordModel, the module's view and model bindings, the NordelinApi from
 * ScanModule and one ResetPasswordPresenter that depends on all of them. Builder.build() requires
 * ResetPasswordModule and AppComponent, and the private constructor runs initialize once to assign
 * the provider fields in dependency order. Afterwards inject hands the presenter to a
 * ResetPasswordActivity, and nordelinApi returns the same NordelinApi the presenter receives.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ResetPasswordModule;
import com.nordelin.pointcloud.di.module.ResetPasswordModule_ProvideResetPasswordModelFactory;
import com.nordelin.pointcloud.di.module.ResetPasswordModule_ProvideResetPasswordViewFactory;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideNordelinFactory;
import com.nordelin.pointcloud.mvp.contract.ResetPasswordContract;
import com.nordelin.pointcloud.mvp.model.ResetPasswordModel;
import com.nordelin.pointcloud.mvp.model.ResetPasswordModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.ResetPasswordPresenter;
import com.nordelin.pointcloud.mvp.presenter.ResetPasswordPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.ResetPasswordActivity;
import com.nordelin.pointcloud.mvp.ui.activity.ResetPasswordActivity_MembersInjector;
import com.nordelin.pointcloud.retrofit.NordelinApi;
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
 * Dagger implementation of ResetPasswordComponent: the screen's view and model from ResetPasswordModule, the
 * framework's objects from AppComponent, the APIs from ScanModule, one presenter for the screen.
 */
public final class DaggerResetPasswordComponent implements ResetPasswordComponent {
    /**
     * These eight fields pass calls through to AppComponent with no memoizing, so object lifetimes
     * for them are decided there.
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
     * Memoized view binding from ResetPasswordModule; no other provider feeds into it.
     */
    private Provider<ResetPasswordContract.View> provideResetPasswordViewProvider;
    private Provider<ResetPasswordModel> resetPasswordModelProvider;
    /**
     * The module's Model binding, built on top of the memoized ResetPasswordModel so both resolve
     * to one object per component.
     */
    private Provider<ResetPasswordContract.Model> provideResetPasswordModelProvider;
    /**
     * Created on the first get() by either nordelinApi() or the presenter, then shared.
     */
    private Provider<NordelinApi> provideNordelinApiProvider;
    private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;
    /**
     * Assigned last in initialize because it wraps the presenter provider.
     */
    private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

    private DaggerResetPasswordComponent(Builder builder) {
        // Checked only with assertions enabled; the sole caller, build(), passes its own builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Because each create call captures the provider values passed to it at that moment, the
     * assignments must follow dependencies. A provider used before its field is set would be
     * stored as null and fail on first get().
     */
    private void initialize(final Builder builder) {
        this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

        this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

        this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

        this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

        this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

        this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

        // The NordelinApi factory receives this Retrofit.Builder provider along with the client
        // and Gson providers.
        this.retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);

        this.okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);

        // The view and model bindings are independent, so either may come first; the presenter
        // below needs both.
        this.provideResetPasswordViewProvider =
                DoubleCheck.provider(ResetPasswordModule_ProvideResetPasswordViewFactory.create(builder.resetPasswordModule));

        // The no-op members injector means the model gets nothing beyond its constructor
        // arguments; DoubleCheck keeps the first instance for later calls.
        this.resetPasswordModelProvider =
                DoubleCheck.provider(
                        ResetPasswordModel_Factory.create(
                                MembersInjectors.<ResetPasswordModel>noOp(),
                                repositoryManagerProvider,
                                gsonProvider,
                                applicationProvider));

        // The module binding reads the memoized model, so repeated gets return the same object.
        this.provideResetPasswordModelProvider =
                DoubleCheck.provider(
                        ResetPasswordModule_ProvideResetPasswordModelFactory.create(builder.resetPasswordModule, resetPasswordModelProvider));

        // With ScanModule defaulted in build(), this factory always has a module even when the
        // caller never set one.
        this.provideNordelinApiProvider =
                DoubleCheck.provider(
                        ScanModule_ProvideNordelinFactory.create(
                                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        // Creating the presenter on its first get() also creates the memoized model, view and API
        // if they do not exist yet.
        this.resetPasswordPresenterProvider =
                DoubleCheck.provider(
                        ResetPasswordPresenter_Factory.create(
                                MembersInjectors.<ResetPasswordPresenter>noOp(),
                                provideResetPasswordModelProvider,
                                provideResetPasswordViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider,
                                provideNordelinApiProvider));

        // For example, two inject calls from one component both receive the same presenter, since
        // the injector reads one memoized provider.
        this.resetPasswordActivityMembersInjector = ResetPasswordActivity_MembersInjector.create(resetPasswordPresenterProvider);
    }

    @Override
    public NordelinApi nordelinApi() {
        // Returns the memoized API, so it matches the presenter's copy.
        return provideNordelinApiProvider.get();
    }

    @Override
    public void inject(ResetPasswordActivity resetPasswordActivity) {
        // The presenter is built at this point, on the first call, if nothing requested it
        // earlier.
        resetPasswordActivityMembersInjector.injectMembers(resetPasswordActivity);
    }

    /**
     * The builder keeps its fields after build(), so building twice reuses the module instances
     * while each component keeps its own memoized graph.
     */
    public static final class Builder {
        private ResetPasswordModule resetPasswordModule;
        private ScanModule scanModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * ResetPasswordModule and AppComponent are required; ScanModule defaults to a fresh instance.
         */
        public ResetPasswordComponent build() {
            // ResetPasswordModule is validated first; missing it gives
            // "com.nordelin.pointcloud.di.module.ResetPasswordModule must be set" even when
            // AppComponent is also unset.
            if (resetPasswordModule == null) {
                throw new IllegalStateException(ResetPasswordModule.class.getCanonicalName() + " must be set");
            }
            if (scanModule == null) {
                // The default is stored in the builder, so it persists for any later build() on
                // this builder.
                this.scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerResetPasswordComponent(this);
        }

        public Builder resetPasswordModule(ResetPasswordModule resetPasswordModule) {
            // Null is refused here with a NullPointerException rather than being deferred to
            // build().
            this.resetPasswordModule = Preconditions.checkNotNull(resetPasswordModule);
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
     * All AppComponent providers below hold only a final AppComponent; each get() calls through
     * and turns a null result into a NullPointerException.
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
     * The presenter's RxErrorHandler comes from here, read once when the presenter is built.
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

    /**
     * Read only by the ResetPasswordModel factory in this component.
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
     * Shared by the model factory and the NordelinApi factory.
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
     * Returns a Retrofit.Builder, which the NordelinApi factory receives.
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
     * Passes AppComponent's OkHttpClient through to the NordelinApi factory, failing on get() if
     * AppComponent returns null.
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
