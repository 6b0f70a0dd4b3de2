/*
 * Dagger component that injects StandingPositionDetailActivity from StandingPositionDetailModule,
 * ScanModule and AppComponent.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.StandingPositionDetailModule;
import com.nordelin.pointcloud.mvp.ui.activity.StandingPositionDetailActivity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {StandingPositionDetailModule.class,ScanModule.class})
public interface StandingPositionDetailComponent {
    void inject(StandingPositionDetailActivity inject);
    // Returns ScanApi; the build fails unless an installed module or AppComponent binds it.
    ScanApi scanApi();

}
