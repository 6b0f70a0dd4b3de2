/*
 * Activity-scoped Dagger component depending on AppComponent that injects CameraPhotoActivity
 * using only the bindings from CameraPhotoModule.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.CameraPhotoModule;
import com.nordelin.pointcloud.mvp.ui.activity.CameraPhotoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = CameraPhotoModule.class)
public interface CameraPhotoComponent {
    void inject(CameraPhotoActivity activity);
}
