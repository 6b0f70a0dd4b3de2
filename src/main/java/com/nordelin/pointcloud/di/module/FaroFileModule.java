/*
 * Dagger module for the FaroFile screen. It returns the view supplied at construction and binds
 * the model contract to the FaroFileModel resolved from the graph.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.FaroFileContract;
import com.nordelin.pointcloud.mvp.model.FaroFileModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FaroFileModule {
    /**
     * Kept for the module's lifetime and returned as is, null included.
     */
    private FaroFileContract.View view;

    /**
     * 构建FaroFileModule时,将View的实现类传进来,这样就可以提供View的实现类给Presenter
     *
     * @param view
     */
    public FaroFileModule(FaroFileContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FaroFileContract.View provideFaroFileView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    FaroFileContract.Model provideFaroFileModel(FaroFileModel model) {
        // Passes the Dagger-resolved FaroFileModel straight through as the contract type.
        return model;
    }
}
