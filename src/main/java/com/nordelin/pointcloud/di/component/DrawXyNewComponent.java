/*
 * Dagger component that injects DrawXyNewActivity from DrawXyNewModule, ScanModule and
 * AppComponent's exposed bindings, and also returns ScanApi on request.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.DrawXyNewModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.DrawXyNewActivity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {DrawXyNewModule.class, ScanModule.class})
public interface DrawXyNewComponent {
    void inject(DrawXyNewActivity activity);
    // Dagger fails the build if neither an installed module nor AppComponent supplies ScanApi.
    ScanApi scanApi();
}
