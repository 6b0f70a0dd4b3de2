/*
 * Supplies a LocFaro screen's view and model to Dagger. The view is the instance passed to the
 * constructor, and the model is the LocFaroModel that Dagger builds, returned unchanged but typed
 * as the contract interface within the activity scope.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LocFaroContract;
import com.nordelin.pointcloud.mvp.model.LocFaroModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LocFaroModule {
    private LocFaroContract.View view;

    /**
     * 构建LocFaroModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public LocFaroModule(LocFaroContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    LocFaroContract.View provideLocFaroView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    LocFaroContract.Model provideLocFaroModel(LocFaroModel model) {
        return model;
    }
}
