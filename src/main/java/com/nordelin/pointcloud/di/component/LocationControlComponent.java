/*
 * Dagger component that injects LocationControlActivity from LocationControlModule and ScanModule
 * on top of AppComponent, and returns ScanApi from that same graph.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.LocationControlModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.LocationControlActivity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {LocationControlModule.class, ScanModule.class})
public interface LocationControlComponent {
    void inject(LocationControlActivity inject);
    // ScanApi comes from this component's graph, so an ActivityScope binding yields one instance
    // per component.
    ScanApi scanApi();
}
