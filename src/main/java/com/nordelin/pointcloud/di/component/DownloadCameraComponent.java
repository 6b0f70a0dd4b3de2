/*
 * Activity-scoped component over AppComponent, DownloadCameraModule and ScanModule that injects
 * DownloadCameraFragment. It also hands the ScanApi binding to callers through scanApi().
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.DownloadCameraModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.fragment.DownloadCameraFragment;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {DownloadCameraModule.class, ScanModule.class})
public interface DownloadCameraComponent {
    void inject(DownloadCameraFragment fragment);

    ScanApi scanApi();
}
