/*
 * Activity-scoped Dagger component depending on AppComponent that injects CloudPointWebActivity
 * from CloudPointWebModule bindings, with no provision methods.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.CloudPointWebModule;
import com.nordelin.pointcloud.mvp.ui.activity.CloudPointWebActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = CloudPointWebModule.class)
public interface CloudPointWebComponent {
    void inject(CloudPointWebActivity activity);
}
