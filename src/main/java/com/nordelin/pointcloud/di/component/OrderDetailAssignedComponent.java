/*
 * Dagger component carrying ActivityScope; an AppComponent must be supplied to its builder before
 * it can inject OrderDetailAssignedActivity.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.OrderDetailAssignedModule;
import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.mvp.ui.activity.OrderDetailAssignedActivity;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * OrderDetailAssignedActivity gets its presenter bindings plus NordelinApi through ScanModule.
 */
@ActivityScope
@Component(dependencies = AppComponent.class,modules = {OrderDetailAssignedModule.class,ScanModule.class})
public interface OrderDetailAssignedComponent {
    void inject(OrderDetailAssignedActivity activity);
    // Provision method returning NordelinApi; it resolves from the same graph as the inject method
    // above, so scoped instances are shared.
    NordelinApi nordelinApi();
}
