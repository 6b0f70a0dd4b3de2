/*
 * One component type injects both ProjectActivity and AlbumFragment, so ActivityScope bindings
 * from ProjectModule or ScanModule are shared between them when the same instance injects both.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ProjectModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.ProjectActivity;
import com.nordelin.pointcloud.mvp.ui.fragment.AlbumFragment;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {ProjectModule.class,ScanModule.class})
public interface ProjectComponent {
    void inject(ProjectActivity projectActivity);
    void inject(AlbumFragment albumFragment);
    // Provision method returning ScanApi.
    ScanApi scanApi();
}
