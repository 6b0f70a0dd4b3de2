/*
 * Dagger component that injects LoginActivity from LoginModule, ScanModule and AppComponent's
 * exposed bindings.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.LoginModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.LoginActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {LoginModule.class,ScanModule.class})
public interface LoginComponent {
    void inject(LoginActivity activity);
    // Both getters below resolve through the same graph used for inject, so scoped bindings match
    // what the activity received.
    ScanApi scanApi();
    NordelinApi nordelinApi();

}
