/*
 * Registers the assigned order detail screen's view and model with Dagger. The view is the
 * constructor argument, and the model is an OrderDetailAssignedModel built by Dagger and returned
 * as the contract interface.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.OrderDetailAssignedContract;
import com.nordelin.pointcloud.mvp.model.OrderDetailAssignedModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderDetailAssignedModule {
    private OrderDetailAssignedContract.View view;

    /**
     * 构建OrderDetailAssignedModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public OrderDetailAssignedModule(OrderDetailAssignedContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    OrderDetailAssignedContract.View provideOrderDetailAssignedView() {
        return this.view;
    }

    /**
     * Activity scope means a component built with this module hands the same model instance to
     * every request for it, rather than a new one each time.
     */
    @ActivityScope
    @Provides
    OrderDetailAssignedContract.Model provideOrderDetailAssignedModel(OrderDetailAssignedModel model) {
        // Binds OrderDetailAssignedContract.Model.
        return model;
    }
}
