/*
 * Dagger component scoped with ActivityScope that injects DragActivity from DragModule, ScanModule
 * and the bindings AppComponent exposes.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.DragModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.DragActivity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {DragModule.class, ScanModule.class})
public interface DragComponent {
    void inject(DragActivity inject);
    // Provision method that returns ScanApi to code holding this component, with no inject target
    // needed.
    ScanApi getScanApi();
}
