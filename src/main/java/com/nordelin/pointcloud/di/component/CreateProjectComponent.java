/*
 * Activity-scoped component over AppComponent, CreateProjectModule and ScanModule that injects
 * CreateProjectActivity and hands out the ScanApi binding to callers holding the component.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.CreateProjectModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.CreateProjectActivity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {CreateProjectModule.class, ScanModule.class})
public interface CreateProjectComponent {
    void inject(CreateProjectActivity activity);

    ScanApi scanApi();
}
