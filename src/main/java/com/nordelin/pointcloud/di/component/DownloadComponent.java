/*
 * Activity-scoped Dagger component depending on AppComponent that injects DownloadActivity from
 * DownloadModule bindings, with no provision methods.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.DownloadModule;
import com.nordelin.pointcloud.mvp.ui.activity.DownloadActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = DownloadModule.class)
public interface DownloadComponent {
    void inject(DownloadActivity activity);
}
