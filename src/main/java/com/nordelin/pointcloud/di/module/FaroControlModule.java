/*
 * Dagger module for the FaroControl screen. It returns the view passed to its constructor and
 * binds the model contract to the FaroControlModel that Dagger resolves.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.FaroControlContract;
import com.nordelin.pointcloud.mvp.model.FaroControlModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class FaroControlModule {
    /**
     * Stored as given, including null. A null view is caught only by the null check in the view
     * factory's get().
     */
    private FaroControlContract.View view;

    /**
     * 构建FaroControlModule时,将View的实现类传进来,这样就可以提供View的实现类给Presenter
     *
     * @param view
     */
    public FaroControlModule(FaroControlContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    FaroControlContract.View provideFaroControlView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    FaroControlContract.Model provideFaroControlModel(FaroControlModel model) {
        // Returns the Dagger-supplied model unchanged so that consumers see only
        // FaroControlContract.Model.
        return model;
    }
}
