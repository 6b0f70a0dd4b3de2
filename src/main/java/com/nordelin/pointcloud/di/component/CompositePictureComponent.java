/*
 * Activity-scoped component over AppComponent, CompositePictureModule and ScanModule that injects
 * CompositePictureActivity. Its ScanApi provision method is named getScanApi rather than scanApi,
 * unlike the other components here.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.CompositePictureModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.CompositePictureActivity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {CompositePictureModule.class,ScanModule.class})
public interface CompositePictureComponent {

    void inject(CompositePictureActivity activity);

    ScanApi getScanApi();
}
