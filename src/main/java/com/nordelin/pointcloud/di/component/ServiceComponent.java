/*
 * Dagger component that injects ten targets from ScanModule and AppComponent alone: eight service
 * classes, SettingsFragment and GetThetaService. Its ActivityScope bindings are shared among every
 * target injected by the same component instance, and each call picks its inject overload by the
 * argument's compile-time type. Adding a target means adding another overload here.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.fragment.SettingsFragment;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.service.AutoUpPictureService;
import com.nordelin.pointcloud.service.AutoUploadService;
import com.nordelin.pointcloud.service.DataUploadService;
import com.nordelin.pointcloud.service.DownLoadCameraService;
import com.nordelin.pointcloud.service.DownLoadFaroService;
import com.nordelin.pointcloud.service.DownloadFlsService;
import com.nordelin.pointcloud.service.StandPostService;
import com.nordelin.pointcloud.service.WinServerService;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.jalnevo.service.GetThetaService;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ScanModule.class)
public interface ServiceComponent {
    void inject(DataUploadService dataUploadService);
    void inject(DownloadFlsService service);
    void inject(DownLoadFaroService service);
    void inject(AutoUploadService service);
    void inject(WinServerService service);
    void inject(AutoUpPictureService service);
    void inject(DownLoadCameraService service);
    void inject(StandPostService service);
    void inject(SettingsFragment fragment);
    void inject(GetThetaService getThetaService);

    /**
     * Provision method returning ScanApi from the same graph the inject methods use.
     */
    ScanApi scanApi();
}
