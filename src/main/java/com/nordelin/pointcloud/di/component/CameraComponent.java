/*
 * Activity-scoped component over AppComponent, CameraModule and ScanModule that injects
 * CameraFragment and also returns the ScanApi binding directly through scanApi().
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.CameraModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.fragment.CameraFragment;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {CameraModule.class,ScanModule.class})
public interface CameraComponent {

    void inject(CameraFragment fragment);

    ScanApi scanApi();
}
