/*
 * Dagger component scoped to one activity that builds its graph from the withdrawal and scan
 * modules plus what AppComponent exposes, and uses that graph to fill the withdrawal activity's
 * fields.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.WithdrawalModule;
import com.nordelin.pointcloud.mvp.ui.activity.WithdrawalActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * ================================================
 * 提现
 * <p>
 * ================================================
 */

@ActivityScope
@Component(modules = {WithdrawalModule.class, ScanModule.class}, dependencies = AppComponent.class)
public interface WithdrawalComponent {
    // Sets the activity's injected members from this graph.
    void inject(WithdrawalActivity activity);

    // Lets code holding this component get the API service.
    NordelinApi nordelinApi();
}
