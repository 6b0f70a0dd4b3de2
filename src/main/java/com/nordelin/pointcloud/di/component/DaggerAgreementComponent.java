/*
 * Wires the agreement screen's objects in Dagger's generated style: initialize() wraps the
 * AppComponent's shared objects as Providers, builds the model, the module's model and view
 * bindings and the presenter from them, and inject() hands that presenter to an AgreementActivity.
 * Everything built here sits behind DoubleCheck, so one component yields one model and one
 * presenter, created lazily on the first inject. The Builder must receive both AgreementModule and
 * AppComponent before build().
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.AgreementModule;
import com.nordelin.pointcloud.di.module.AgreementModule_ProvideAgreementModelFactory;
import com.nordelin.pointcloud.di.module.AgreementModule_ProvideAgreementViewFactory;
import com.nordelin.pointcloud.mvp.contract.AgreementContract;
import com.nordelin.pointcloud.mvp.model.AgreementModel;
import com.nordelin.pointcloud.mvp.model.AgreementModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.AgreementPresenter;
import com.nordelin.pointcloud.mvp.presenter.AgreementPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.AgreementActivity;
import com.nordelin.pointcloud.mvp.ui.activity.AgreementActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of AgreementComponent: the model, view and presenter are kept once per
 * component; the rest comes from AppComponent.
 */
public final class DaggerAgreementComponent implements AgreementComponent {
    /**
     * These six forward to AppComponent on every get() and hold nothing themselves; AppComponent
     * decides whether its objects are shared.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Application> applicationProvider;
    private Provider<RxErrorHandler> rxErrorHandlerProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AppManager> appManagerProvider;
    /**
     * The concrete model; provideAgreementModelProvider exposes it as the contract type through
     * the module.
     */
    private Provider<AgreementModel> agreementModelProvider;
    private Provider<AgreementContract.Model> provideAgreementModelProvider;
    private Provider<AgreementContract.View> provideAgreementViewProvider;
    private Provider<AgreementPresenter> agreementPresenterProvider;
    /**
     * Created with the presenter provider as its only dependency.
     */
    private MembersInjector<AgreementActivity> agreementActivityMembersInjector;

    private DaggerAgreementComponent(Builder builder) {
        // Checked only when assertions are enabled; build() is the only caller and always passes
        // itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each factory captures the provider fields passed to it at creation, so a
     * provider must be assigned before any line that uses it, or the factory would hold null.
     */
    private void initialize(final Builder builder) {
        // builder.appComponent was checked non-null by build(), so these wrappers never hold null.
        this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
        this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);
        this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
        this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
        this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);
        this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

        // DoubleCheck memoizes the factory under a lock, so the model is built once, on the first
        // get(), even across threads.
        this.agreementModelProvider = DoubleCheck.provider(AgreementModel_Factory.create(
                MembersInjectors.<AgreementModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider));

        this.provideAgreementModelProvider = DoubleCheck.provider(
                AgreementModule_ProvideAgreementModelFactory.create(builder.agreementModule, agreementModelProvider));

        // Depends only on the module instance given to the builder.
        this.provideAgreementViewProvider = DoubleCheck.provider(AgreementModule_ProvideAgreementViewFactory.create(builder.agreementModule));

        // Needs both module bindings plus four AppComponent objects; noOp means nothing is
        // injected into the presenter after construction.
        this.agreementPresenterProvider = DoubleCheck.provider(AgreementPresenter_Factory.create(
                MembersInjectors.<AgreementPresenter>noOp(), provideAgreementModelProvider, provideAgreementViewProvider,
                rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));

        this.agreementActivityMembersInjector = AgreementActivity_MembersInjector.create(agreementPresenterProvider);
    }

    @Override
    public void inject(AgreementActivity activity) {
        // The first call creates the presenter and, through it, the model; later calls on the same
        // component reuse both.
        agreementActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Collects the two required inputs; each setter rejects null at once, and build() rejects a
     * missing one.
     */
    public static final class Builder {
        private AgreementModule agreementModule;
        private AppComponent appComponent;

        private Builder() {}

        public AgreementComponent build() {
            // Checked in this order, so when both are missing the exception names AgreementModule.
            if (agreementModule == null) {
                throw new IllegalStateException(AgreementModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAgreementComponent(this);
        }

        public Builder agreementModule(AgreementModule agreementModule) {
            this.agreementModule = Preconditions.checkNotNull(agreementModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each wrapper calls AppComponent anew on every get() and turns a null result into a
     * NullPointerException carrying the message below, so a misconfigured AppComponent fails where
     * the object is first needed.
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
     * Feeds gson into AgreementModel_Factory only.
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
     * Used by both the model and the presenter factories.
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
     * Used only by the presenter factory, as are the imageLoader and appManager wrappers below.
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
}
