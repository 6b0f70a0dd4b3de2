/*
 * Dagger component with no inject target, built from ScanModule and AppComponent only so that code
 * can fetch ScanApi.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ScanModule.class)
public interface ScanComponent {
    ScanApi getScanApi();
}
