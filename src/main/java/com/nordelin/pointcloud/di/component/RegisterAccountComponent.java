/*
 * Dagger component carrying ActivityScope; an AppComponent must be given to its builder before it
 * can inject RegisterAccountActivity.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.RegisterAccountModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.RegisterAccountActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Register screen needs NordelinApi, taken from the installed modules.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = {RegisterAccountModule.class,ScanModule.class})
public interface RegisterAccountComponent {
    void inject(RegisterAccountActivity activity);
    // Provision method; it resolves from the same graph as inject, so scoped instances match those
    // the activity received.
    NordelinApi nordelinApi();
}
