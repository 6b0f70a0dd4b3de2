/*
 * Injects LocFaroFragment under ActivityScope using LocFaroModule, ScanModule and AppComponent's
 * exposed bindings, and exposes ScanApi for direct lookup.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.LocFaroModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.fragment.LocFaroFragment;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {LocFaroModule.class,ScanModule.class})
public interface LocFaroComponent {
    void inject(LocFaroFragment fragment);
    ScanApi scanApi();
}
