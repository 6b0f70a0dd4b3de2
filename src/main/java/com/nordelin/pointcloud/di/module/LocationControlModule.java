/*
 * Binds the location control screen's view and model for Dagger injection. The view is whatever
 * instance the constructor receives, while the model is a LocationControlModel built by Dagger and
 * returned as LocationControlContract.Model, both tied to the activity scope.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LocationControlContract;
import com.nordelin.pointcloud.mvp.model.LocationControlModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationControlModule {
    private LocationControlContract.View view;

    /**
     * 构建LocationControlModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public LocationControlModule(LocationControlContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LocationControlContract.View provideLocationControlView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LocationControlContract.Model provideLocationControlModel(LocationControlModel model) {
        return model;
    }
}
