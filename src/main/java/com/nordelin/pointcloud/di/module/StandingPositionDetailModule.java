/*
 * Binds the standing position detail screen: the view given to the constructor is returned as
 * StandingPositionDetailContract.View, and an injected StandingPositionDetailModel is returned
 * unchanged as StandingPositionDetailContract.Model. The module holds the view for its whole
 * lifetime, and both bindings carry the activity scope.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.StandingPositionDetailContract;
import com.nordelin.pointcloud.mvp.model.StandingPositionDetailModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class StandingPositionDetailModule {
    private StandingPositionDetailContract.View view;

    /**
     * 需要传入StandingPositionDetailContract.View的实现类
     */
    public StandingPositionDetailModule(StandingPositionDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    StandingPositionDetailContract.View provideStandingPositionDetailView() {
        return view;
    }


    @ActivityScope
    @Provides
    StandingPositionDetailContract.Model provideStandingPositionDetailModel(StandingPositionDetailModel model) {
        return model;
    }
}
