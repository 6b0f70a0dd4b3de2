/*
 * Dagger component that injects MainActivity from MainModule, ScanModule and AppComponent, and
 * exposes both ScanApi and NordelinApi for direct retrieval by holders of the component.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.MainModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.MainActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {MainModule.class,ScanModule.class})
public interface MainComponent {
    void inject(MainActivity activity);
    ScanApi scanApi();
    NordelinApi nordelinApi();
}
