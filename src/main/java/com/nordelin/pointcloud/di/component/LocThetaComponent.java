/*
 * Injects LocThetaFragment under ActivityScope from LocThetaModule, ScanModule and AppComponent's
 * exposed bindings, and exposes ScanApi for direct lookup.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.LocThetaModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.fragment.LocThetaFragment;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {LocThetaModule.class,ScanModule.class})
public interface LocThetaComponent {
    void inject(LocThetaFragment fragment);
    ScanApi scanApi();
}
