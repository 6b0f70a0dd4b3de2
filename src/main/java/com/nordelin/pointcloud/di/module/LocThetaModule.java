/*
 * Supplies a LocTheta screen's view and model to Dagger. The view comes from the constructor
 * argument, and the model is the LocThetaModel that Dagger builds, narrowed to the contract type
 * and bound in the activity scope.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LocThetaContract;
import com.nordelin.pointcloud.mvp.model.LocThetaModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LocThetaModule {
    private LocThetaContract.View view;

    /**
     * 构建LocThetaModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public LocThetaModule(LocThetaContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LocThetaContract.View provideLocThetaView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LocThetaContract.Model provideLocThetaModel(LocThetaModel model) {
        return model;
    }
}
