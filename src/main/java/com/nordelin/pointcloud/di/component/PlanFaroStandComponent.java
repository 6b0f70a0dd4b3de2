/*
 * Dagger component that injects PlanFaroStandActivity from PlanFaroStandModule, ScanModule and
 * AppComponent's exposed bindings.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.PlanFaroStandModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.PlanFaroStandActivity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {PlanFaroStandModule.class,ScanModule.class})
public interface PlanFaroStandComponent {
    void inject(PlanFaroStandActivity activity);
    // Returns ScanApi from this component's graph for callers that hold the component.
    ScanApi scanApi();
}
