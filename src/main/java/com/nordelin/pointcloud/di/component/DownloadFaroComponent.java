/*
 * Activity-scoped component combining AppComponent, DownloadFaroModule and ScanModule to inject
 * DownloadFaroFragment. Callers that need the API object without field injection can obtain it
 * from this component.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.DownloadFaroModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.fragment.DownloadFaroFragment;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {DownloadFaroModule.class, ScanModule.class})
public interface DownloadFaroComponent {
    void inject(DownloadFaroFragment fragment);

    // Exposes the ScanApi binding.
    ScanApi scanApi();
}
