/*
 * Dagger component carrying ActivityScope that needs an AppComponent at build time and injects
 * WithdrawalAccountActivity.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.WithdrawalAccountModule;
import com.nordelin.pointcloud.mvp.ui.activity.WithdrawalAccountActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Withdrawal account screen exposes NordelinApi, bound through installed modules.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = {WithdrawalAccountModule.class,ScanModule.class})
public interface WithdrawalAccountComponent {
    void inject(WithdrawalAccountActivity activity);
    // Provision method; it resolves from the same graph as inject, so ActivityScope instances are
    // shared with the activity.
    NordelinApi nordelinApi();
}
