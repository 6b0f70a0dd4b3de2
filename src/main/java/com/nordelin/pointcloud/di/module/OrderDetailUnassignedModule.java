/*
 * Supplies the unassigned order detail screen's view and model to Dagger. The constructor fixes
 * the view instance, and Dagger creates an OrderDetailUnassignedModel that the model method
 * returns under its contract type, both within the activity scope.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.OrderDetailUnassignedContract;
import com.nordelin.pointcloud.mvp.model.OrderDetailUnassignedModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderDetailUnassignedModule {
    private OrderDetailUnassignedContract.View view;

    /**
     * 构建OrderDetailUnassignedModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public OrderDetailUnassignedModule(OrderDetailUnassignedContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderDetailUnassignedContract.View provideOrderDetailUnassignedView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    OrderDetailUnassignedContract.Model provideOrderDetailUnassignedModel(OrderDetailUnassignedModel model) {
        return model;
    }
}
