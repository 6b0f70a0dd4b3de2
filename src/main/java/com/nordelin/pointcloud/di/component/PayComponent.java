/*
 * Dagger component that injects PayActivity from PayModule, ScanModule and AppComponent, and
 * exposes ScanApi and NordelinApi to code holding the component.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.PayModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.PayActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {PayModule.class,ScanModule.class})
public interface PayComponent {
    void inject(PayActivity activity);
    ScanApi scanApi();
    NordelinApi nordelinApi();
}
