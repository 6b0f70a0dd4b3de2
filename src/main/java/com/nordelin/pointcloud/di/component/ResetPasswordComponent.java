/*
 * Dagger component carrying ActivityScope that takes AppComponent as a dependency and injects
 * ResetPasswordActivity.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ResetPasswordModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.ResetPasswordActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Reset password screen wires its module and ScanModule for NordelinApi.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = {ResetPasswordModule.class,ScanModule.class})
public interface ResetPasswordComponent {
    void inject(ResetPasswordActivity activity);
    // Lets holders of the component fetch NordelinApi directly, without an inject target.
    NordelinApi nordelinApi();
}
