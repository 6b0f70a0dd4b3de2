package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.IncomeRecordsModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.IncomeRecordsActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * Wires IncomeRecordsActivity; ScanModule is installed to supply NordelinApi.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = {IncomeRecordsModule.class,ScanModule.class})
public interface IncomeRecordsComponent {
    void inject(IncomeRecordsActivity activity);

    // Exposes NordelinApi for code holding this component directly.
    NordelinApi nordelinApi();
}
