/*
 * Makes a map screenshot screen's view and model available to Dagger. The constructor fixes the
 * view, and Dagger builds a MapScreenShotModel that the model method passes through as
 * MapScreenShotContract.Model. Both bindings share the activity scope.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.MapScreenShotContract;
import com.nordelin.pointcloud.mvp.model.MapScreenShotModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MapScreenShotModule {
    private MapScreenShotContract.View view;

    /**
     * 构建MapScreenShotModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MapScreenShotModule(MapScreenShotContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MapScreenShotContract.View provideMapScreenShotView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    MapScreenShotContract.Model provideMapScreenShotModel(MapScreenShotModel model) {
        return model;
    }
}
