/*
 * Builds the object graph for the camera photo screen from CameraPhotoModule and an AppComponent,
 * then fills a CameraPhotoActivity through inject(). The Builder requires both inputs, and
 * initialize() wires the providers so that each is assigned before any later one uses it.
 * AppComponent services are reached through adapter providers that call AppComponent on every
 * get(). The view, the model, the module's model and the presenter are all DoubleCheck-scoped, so
 * one instance of each lives for a built component. They are created only when the first inject()
 * pulls the presenter.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.CameraPhotoModule;
import com.nordelin.pointcloud.di.module.CameraPhotoModule_ProvideCameraPhotoModelFactory;
import com.nordelin.pointcloud.di.module.CameraPhotoModule_ProvideCameraPhotoViewFactory;
import com.nordelin.pointcloud.mvp.contract.CameraPhotoContract;
import com.nordelin.pointcloud.mvp.model.CameraPhotoModel;
import com.nordelin.pointcloud.mvp.model.CameraPhotoModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.CameraPhotoPresenter;
import com.nordelin.pointcloud.mvp.presenter.CameraPhotoPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.CameraPhotoActivity;
import com.nordelin.pointcloud.mvp.ui.activity.CameraPhotoActivity_MembersInjector;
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

/**
 * Dagger implementation of CameraPhotoComponent: the screen's view and model from CameraPhotoModule, the
 * framework's objects from AppComponent, one presenter for the screen.
 */
public final class DaggerCameraPhotoComponent implements CameraPhotoComponent {
    /**
     * These six forward to AppComponent on each get() and cache nothing themselves.
     */
    private Provider<Application> applicationProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<CameraPhotoContract.View> provideCameraPhotoViewProvider;
    /**
     * Unlike in the camera and web components, this raw model provider is itself scoped, so even
     * direct requests for CameraPhotoModel return one instance.
     */
    private Provider<CameraPhotoModel> cameraPhotoModelProvider;
    private Provider<CameraPhotoContract.Model> provideCameraPhotoModelProvider;
    /**
     * One presenter per built component; every activity injected through it receives the same
     * instance.
     */
    private Provider<CameraPhotoPresenter> cameraPhotoPresenterProvider;
    private MembersInjector<CameraPhotoActivity> cameraPhotoActivityMembersInjector;

    /**
     * The assert is active only with assertions enabled; build() has already rejected missing
     * inputs.
     */
    private DaggerCameraPhotoComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assignment order matters: the factory calls copy the current field values, so a provider
     * used before its own line would be passed as null. Nothing beyond providers is created here.
     */
    private void initialize(final Builder builder) {
        // All adapters share builder.appComponent, which build() has already checked to be
        // non-null.
        this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

        this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

        this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

        this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

        this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

        this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

        // The module hands back the view it holds; after the first get(), DoubleCheck returns that
        // same reference.
        this.provideCameraPhotoViewProvider =
                DoubleCheck.provider(CameraPhotoModule_ProvideCameraPhotoViewFactory.create(builder.cameraPhotoModule));

        // The noOp injector adds nothing after construction, so the model receives only the
        // repository manager, Gson and application.
        this.cameraPhotoModelProvider =
                DoubleCheck.provider(
                        CameraPhotoModel_Factory.create(
                                MembersInjectors.<CameraPhotoModel>noOp(),
                                repositoryManagerProvider,
                                gsonProvider,
                                applicationProvider));

        // Both layers are cached, so the module method runs at most once and sees the single
        // CameraPhotoModel.
        this.provideCameraPhotoModelProvider =
                DoubleCheck.provider(
                        CameraPhotoModule_ProvideCameraPhotoModelFactory.create(builder.cameraPhotoModule, cameraPhotoModelProvider));

        // Takes six dependencies, with no ScanApi. The first get() builds the module model and
        // fetches the view and the four AppComponent services.
        this.cameraPhotoPresenterProvider =
                DoubleCheck.provider(
                        CameraPhotoPresenter_Factory.create(
                                MembersInjectors.<CameraPhotoPresenter>noOp(),
                                provideCameraPhotoModelProvider,
                                provideCameraPhotoViewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                appManagerProvider));

        // Only the presenter is set on the activity; other services arrive through the presenter.
        this.cameraPhotoActivityMembersInjector = CameraPhotoActivity_MembersInjector.create(cameraPhotoPresenterProvider);
    }

    /**
     * The first call creates the presenter chain. A second call with another activity gets that
     * same presenter, tied to the view taken from the module at first creation.
     */
    @Override
    public void inject(CameraPhotoActivity cameraPhotoActivity) {
        cameraPhotoActivityMembersInjector.injectMembers(cameraPhotoActivity);
    }

    /**
     * The builder keeps only what build() needs; a setter called twice keeps the later value.
     */
    public static final class Builder {
        private CameraPhotoModule cameraPhotoModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * CameraPhotoModule and AppComponent are required.
         */
        public CameraPhotoComponent build() {
            // The module is checked first, so with neither input set the message names
            // CameraPhotoModule.
            if (cameraPhotoModule == null) {
                throw new IllegalStateException(CameraPhotoModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCameraPhotoComponent(this);
        }

        public Builder cameraPhotoModule(CameraPhotoModule cameraPhotoModule) {
            // Null is rejected at once with a NullPointerException, so build() only ever has to
            // handle an unset field.
            this.cameraPhotoModule = Preconditions.checkNotNull(cameraPhotoModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Asks AppComponent on every get() and keeps nothing. A null answer fails with a
     * NullPointerException carrying the message below, instead of passing null to the presenter.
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

    /**
     * Gson goes only to the model here; the presenter does not receive it.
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
}
