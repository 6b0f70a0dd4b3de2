/*
 * Activity-scoped component depending on AppComponent that uses BindingFaroModule and ScanModule
 * to inject BindingFaroActivity. It also offers a NordelinApi provision method, so AppComponent or
 * one of those two modules must bind NordelinApi.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.BindingFaroModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.BindingFaroActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {BindingFaroModule.class, ScanModule.class})
public interface BindingFaroComponent {
    void inject(BindingFaroActivity activity);

    // Exposes the NordelinApi binding directly from this component.
    NordelinApi nordelinApi();
}
