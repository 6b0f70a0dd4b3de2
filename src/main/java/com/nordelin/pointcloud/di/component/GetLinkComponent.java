/*
 * Dagger component that injects GetLinkActivity from GetLinkModule, ScanModule and AppComponent,
 * and exposes three API types, ScanApi, SliceApi and NordelinApi, to whoever holds it.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.GetLinkModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.GetLinkActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.SliceApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {GetLinkModule.class,ScanModule.class})
public interface GetLinkComponent {
    void inject(GetLinkActivity activity);
    // Each of the three getters needs its type bound by an installed module or exposed by
    // AppComponent, or the Dagger build fails.
    ScanApi scanApi();
    SliceApi sliceApi();
    NordelinApi nordelinApi();
}
