/*
 * Dagger component for the withdrawal records screen, scoped per activity, combining the records
 * and scan modules with what AppComponent exposes to inject that activity.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.WithdrawalRecordsModule;
import com.nordelin.pointcloud.mvp.ui.activity.WithdrawalRecordsActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * ================================================
 * 提现记录
 * <p>
 * ================================================
 */

@ActivityScope
@Component(modules = {WithdrawalRecordsModule.class,ScanModule.class}, dependencies = AppComponent.class)
public interface WithdrawalRecordsComponent {
    // Sets the activity's injected members from this graph.
    void inject(WithdrawalRecordsActivity activity);

    // Lets code holding this component get the API service.
    NordelinApi nordelinApi();
}
