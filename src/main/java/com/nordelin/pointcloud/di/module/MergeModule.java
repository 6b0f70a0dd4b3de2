/*
 * Provides the merge screen's view and model to Dagger. The view is the one handed to the
 * constructor, and the model is a Dagger-built MergeModel, returned as MergeContract.Model in the
 * activity scope.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.MergeContract;
import com.nordelin.pointcloud.mvp.model.MergeModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MergeModule {
    private MergeContract.View view;

    /**
     * 构建MergeModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public MergeModule(MergeContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MergeContract.View provideMergeView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    MergeContract.Model provideMergeModel(MergeModel model) {
        return model;
    }
}
