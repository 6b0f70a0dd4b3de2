/*
 * Binds the PointCloudFileSelector contract for activity scope: the view given to the constructor
 * is returned as the View, and the PointCloudFileSelectorModel that Dagger injects is returned as
 * the Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.PointCloudFileSelectorContract;
import com.nordelin.pointcloud.mvp.model.PointCloudFileSelectorModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class PointCloudFileSelectorModule {
    private PointCloudFileSelectorContract.View view;

    /**
     * 构建PointCloudFileSelectorModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public PointCloudFileSelectorModule(PointCloudFileSelectorContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    PointCloudFileSelectorContract.View providePointCloudFileSelectorView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    PointCloudFileSelectorContract.Model providePointCloudFileSelectorModel(PointCloudFileSelectorModel model) {
        return model;
    }
}
