/*
 * Binds the RTABMap contract for activity scope: the constructor's view is returned as the View,
 * and the injected RTABMapModel is returned as the Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.RTABMapContract;
import com.nordelin.pointcloud.mvp.model.RTABMapModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class RTABMapModule {
    /**
     * Kept as passed in; the view factory rejects it at get() if it is null.
     */
    private RTABMapContract.View view;

    /**
     * 构建RTABMapModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     * @param view
     */
    public RTABMapModule(RTABMapContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    RTABMapContract.View provideRTABMapView(){
        return this.view;
    }


    @ActivityScope
    @Provides
    RTABMapContract.Model provideRTABMapModel(RTABMapModel model){
        return model;
    }
}
