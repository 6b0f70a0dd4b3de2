/*
 * Injects MergeFragment under ActivityScope from MergeModule, ScanModule and AppComponent's
 * exposed bindings, and also returns ScanApi on request.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.MergeModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.fragment.MergeFragment;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {MergeModule.class,ScanModule.class})
public interface MergeComponent {
    void inject(MergeFragment fragment);
    ScanApi scanApi();
}
