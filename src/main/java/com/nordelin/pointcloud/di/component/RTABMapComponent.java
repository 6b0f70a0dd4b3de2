/*
 * Dagger component that injects RTABMapActivity from RTABMapModule and AppComponent's exposed
 * bindings.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.RTABMapModule;
import com.introlab.rtabmap.RTABMapActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {RTABMapModule.class})
public interface RTABMapComponent {
    void inject(RTABMapActivity rtabMapActivity);
}
