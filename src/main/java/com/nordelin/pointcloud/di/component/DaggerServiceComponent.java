/*
 * Implements ServiceComponent as a Dagger graph that turns AppComponent's Retrofit builder,
 * OkHttpClient and Gson into a single memoized ScanApi. That ScanApi is handed to nine members
 * injectors for the background services and SettingsFragment. A Builder must receive an
 * AppComponent and may receive a ScanModule. Construction then wires providers in dependency order
 * inside initialize. Each inject call forwards to the matching injector, GetThetaService gets a
 * no-op injector, and scanApi() returns the shared instance.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.ScanModule_ProvideThetaFactory;
import com.nordelin.pointcloud.mvp.ui.fragment.SettingsFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.SettingsFragment_MembersInjector;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.service.AutoUpPictureService;
import com.nordelin.pointcloud.service.AutoUpPictureService_MembersInjector;
import com.nordelin.pointcloud.service.AutoUploadService;
import com.nordelin.pointcloud.service.AutoUploadService_MembersInjector;
import com.nordelin.pointcloud.service.DataUploadService;
import com.nordelin.pointcloud.service.DataUploadService_MembersInjector;
import com.nordelin.pointcloud.service.DownLoadCameraService;
import com.nordelin.pointcloud.service.DownLoadCameraService_MembersInjector;
import com.nordelin.pointcloud.service.DownLoadFaroService;
import com.nordelin.pointcloud.service.DownLoadFaroService_MembersInjector;
import com.nordelin.pointcloud.service.DownloadFlsService;
import com.nordelin.pointcloud.service.DownloadFlsService_MembersInjector;
import com.nordelin.pointcloud.service.StandPostService;
import com.nordelin.pointcloud.service.StandPostService_MembersInjector;
import com.nordelin.pointcloud.service.WinServerService;
import com.nordelin.pointcloud.service.WinServerService_MembersInjector;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jalnevo.service.GetThetaService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerServiceComponent implements ServiceComponent {
    /**
     * These three providers ask AppComponent on every get() and keep no copy, so they reflect
     * whatever AppComponent returns at that moment.
     */
    private Provider<Retrofit.Builder> retrofitProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Gson> gsonProvider;
    /**
     * Wrapped in DoubleCheck, so the ScanApi is built lazily on first use and the same instance is
     * returned for the life of this component, across threads.
     */
    private Provider<ScanApi> provideThetaProvider;
    private MembersInjector<StandPostService> standPostServiceMembersInjector;
    private MembersInjector<AutoUploadService> autoUploadServiceMembersInjector;
    private MembersInjector<DownLoadFaroService> downLoadFaroServiceMembersInjector;
    private MembersInjector<DownLoadCameraService> downLoadCameraServiceMembersInjector;
    private MembersInjector<WinServerService> winServerServiceMembersInjector;
    private MembersInjector<AutoUpPictureService> autoUpPictureServiceMembersInjector;
    private MembersInjector<DownloadFlsService> downloadFlsServiceMembersInjector;
    private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
    private MembersInjector<DataUploadService> dataUploadServiceMembersInjector;

    /**
     * Reached only from Builder.build(), which has already ensured appComponent is set and
     * scanModule is non-null.
     */
    private DaggerServiceComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order of assignments matters: the AppComponent adapters must exist before the ScanApi
     * factory is given them, and that factory must exist before the injectors capture it.
     * Reordering would hand null providers to the later steps.
     */
    private void initialize(final Builder builder) {

        this.retrofitProvider = new com_jess_arms_di_component_AppComponent_retrofit(builder.appComponent);

        this.okHttpClientProvider = new com_jess_arms_di_component_AppComponent_okHttpClient(builder.appComponent);

        this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

        // ScanModule_ProvideThetaFactory receives the module together with the three
        // AppComponent-backed providers. DoubleCheck then caches whatever it produces.
        this.provideThetaProvider =
                DoubleCheck.provider(
                        ScanModule_ProvideThetaFactory.create(
                                builder.scanModule, retrofitProvider, okHttpClientProvider, gsonProvider));

        // All nine injectors share the one memoized ScanApi provider. Every service and the
        // fragment injected by this component therefore see the same ScanApi instance.
        this.standPostServiceMembersInjector =
                StandPostService_MembersInjector.create(provideThetaProvider);

        this.autoUploadServiceMembersInjector =
                AutoUploadService_MembersInjector.create(provideThetaProvider);

        this.downLoadFaroServiceMembersInjector =
                DownLoadFaroService_MembersInjector.create(provideThetaProvider);

        this.downLoadCameraServiceMembersInjector =
                DownLoadCameraService_MembersInjector.create(provideThetaProvider);

        this.winServerServiceMembersInjector =
                WinServerService_MembersInjector.create(provideThetaProvider);

        this.autoUpPictureServiceMembersInjector =
                AutoUpPictureService_MembersInjector.create(provideThetaProvider);

        this.downloadFlsServiceMembersInjector =
                DownloadFlsService_MembersInjector.create(provideThetaProvider);

        this.settingsFragmentMembersInjector =
                SettingsFragment_MembersInjector.create(provideThetaProvider);

        this.dataUploadServiceMembersInjector =
                DataUploadService_MembersInjector.create(provideThetaProvider);
    }

    /**
     * The first call triggers creation if no injection has happened yet. Later calls return the
     * cached object.
     */
    @Override
    public ScanApi scanApi() {
        return provideThetaProvider.get();
    }

    @Override
    public void inject(StandPostService standPostService) {
        standPostServiceMembersInjector.injectMembers(standPostService);
    }

    @Override
    public void inject(AutoUploadService autoUploadService) {
        autoUploadServiceMembersInjector.injectMembers(autoUploadService);
    }

    @Override
    public void inject(DownLoadFaroService downLoadFaroService) {
        downLoadFaroServiceMembersInjector.injectMembers(downLoadFaroService);
    }

    @Override
    public void inject(DownLoadCameraService downLoadCameraService) {
        downLoadCameraServiceMembersInjector.injectMembers(downLoadCameraService);
    }

    @Override
    public void inject(WinServerService winServerService) {
        winServerServiceMembersInjector.injectMembers(winServerService);
    }

    @Override
    public void inject(AutoUpPictureService autoUpPictureService) {
        autoUpPictureServiceMembersInjector.injectMembers(autoUpPictureService);
    }

    /**
     * GetThetaService gets a no-op injector, so this call sets no fields and leaves the service
     * unchanged.
     */
    @Override
    public void inject(GetThetaService getThetaService) {
        MembersInjectors.<GetThetaService>noOp().injectMembers(getThetaService);
    }

    @Override
    public void inject(DownloadFlsService downloadFlsService) {
        downloadFlsServiceMembersInjector.injectMembers(downloadFlsService);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
        settingsFragmentMembersInjector.injectMembers(settingsFragment);
    }

    @Override
    public void inject(DataUploadService dataUploadService) {
        dataUploadServiceMembersInjector.injectMembers(dataUploadService);
    }

    /**
     * Collects the two inputs for the component. builder().appComponent(app).build() works with a
     * default ScanModule, while omitting appComponent fails at build().
     */
    public static final class Builder {
        private ScanModule scanModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * A missing ScanModule is replaced by a fresh default instance. A missing AppComponent
         * throws IllegalStateException naming the AppComponent class.
         */
        public ServiceComponent build() {
            if (scanModule == null) {
                this.scanModule = new ScanModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerServiceComponent(this);
        }

        /**
         * Rejects null with a NullPointerException. To get the default module, skip this call
         * rather than passing null.
         */
        public Builder scanModule(ScanModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        /**
         * Null is rejected immediately here, so a null AppComponent never reaches build()'s
         * missing-value check.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts AppComponent.retrofit() to a Provider so the ScanApi factory can take it. A null
     * result becomes a NullPointerException with the non-Nullable message.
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
     * Same adapter pattern for AppComponent.okHttpClient(). A null result is turned into a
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

    /**
     * Same adapter pattern for AppComponent.gson(). A null is rejected on each get().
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
