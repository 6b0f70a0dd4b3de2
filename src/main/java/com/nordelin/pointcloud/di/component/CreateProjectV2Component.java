/*
 * Activity-scoped component over AppComponent, CreateProjectV2Module and ScanModule that injects
 * CreateProjectV2Activity and exposes ScanApi through scanApi() for use outside field injection.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.CreateProjectV2Module;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.CreateProjectV2Activity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {CreateProjectV2Module.class,ScanModule.class})
public interface CreateProjectV2Component {
    void inject(CreateProjectV2Activity activity);

    ScanApi scanApi();
}
