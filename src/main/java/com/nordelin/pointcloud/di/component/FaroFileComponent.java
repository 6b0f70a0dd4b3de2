/*
 * Injects FaroFileActivity from FaroFileModule plus whatever AppComponent exposes; it installs no
 * ScanModule and has no provision methods.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.FaroFileModule;
import com.nordelin.pointcloud.mvp.ui.activity.FaroFileActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = FaroFileModule.class)
public interface FaroFileComponent {
    void inject(FaroFileActivity activity);
}
