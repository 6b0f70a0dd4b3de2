/*
 * Dagger component that only injects PointCloudFileSelectorActivity, drawing on
 * PointCloudFileSelectorModule and an AppComponent supplied at build time.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.PointCloudFileSelectorModule;
import com.nordelin.pointcloud.mvp.ui.activity.PointCloudFileSelectorActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = PointCloudFileSelectorModule.class)
public interface PointCloudFileSelectorComponent {
    void inject(PointCloudFileSelectorActivity activity);
}
