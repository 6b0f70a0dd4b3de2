/*
 * Binds the assigned-orders screen's two contract types for Dagger: the View is the instance
 * passed to the constructor, and the Model is the AssignedOrdersModel the graph injects.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.AssignedOrdersContract;
import com.nordelin.pointcloud.mvp.model.AssignedOrdersModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * ================================================
 * 已接订单
 * <p>
 * ================================================
 */

@dagger.Module
public class AssignedOrdersModule {
    private AssignedOrdersContract.View view;

    /**
     * 构建 AssignedOrdersModule 时,将 View 的实现类传进来,这样当前提供 View 的实现类
     */
    public AssignedOrdersModule(AssignedOrdersContract.View view) {
        this.view = view;
    }

    /**
     * Scoped, so within one component every request yields the same View reference.
     */
    @ActivityScope
    @Provides
    AssignedOrdersContract.View provideAssignedOrdersView() {
        return view;
    }

    @ActivityScope
    @Provides
    AssignedOrdersContract.Model provideAssignedOrdersModel(AssignedOrdersModel model) {
        return model;
    }
}
