/*
 * Dagger component carrying ActivityScope that takes AppComponent as a dependency and injects
 * WithdrawalApplyActivity.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.WithdrawalApplyModule;
import com.nordelin.pointcloud.mvp.ui.activity.WithdrawalApplyActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Withdrawal apply screen wires its module and ScanModule for NordelinApi.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = {WithdrawalApplyModule.class, ScanModule.class})
public interface WithdrawalApplyComponent {
    void inject(WithdrawalApplyActivity activity);
    // Lets holders of the component fetch NordelinApi directly, without an inject target.
    NordelinApi nordelinApi();
}
