/*
 * Dagger component that injects MapScreenShotActivity using only MapScreenShotModule and
 * AppComponent's bindings; it has no provision methods.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.MapScreenShotModule;
import com.nordelin.pointcloud.mvp.ui.activity.MapScreenShotActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {MapScreenShotModule.class})
public interface MapScreenShotComponent {
    void inject(MapScreenShotActivity activity);
}
