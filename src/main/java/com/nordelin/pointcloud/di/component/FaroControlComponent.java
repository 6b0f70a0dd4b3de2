/*
 * Dagger component whose only job is injecting FaroControlActivity, using FaroControlModule alone
 * plus an AppComponent handed to its builder.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.FaroControlModule;
import com.nordelin.pointcloud.mvp.ui.activity.FaroControlActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = FaroControlModule.class)
public interface FaroControlComponent {
    void inject(FaroControlActivity activity);
}
