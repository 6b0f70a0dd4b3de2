/*
 * Binds the composite picture screen's contracts for Dagger, returning the View passed to the
 * constructor and resolving the Model contract to the injected CompositePictureModel, each kept
 * once per activity component.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CompositePictureContract;
import com.nordelin.pointcloud.mvp.model.CompositePictureModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CompositePictureModule {
    private CompositePictureContract.View view;

    /**
     * 构建 CompositePictureModule 时,将 View 的实现类传进来,这样当前提供 View 的实现类
     */
    public CompositePictureModule(CompositePictureContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CompositePictureContract.View provideView() {
        return view;
    }

    /**
     * Named provideModel, unlike the other modules' methods, so its factory is
     * CompositePictureModule_ProvideModelFactory.
     */
    @ActivityScope
    @Provides
    CompositePictureContract.Model provideModel(CompositePictureModel model) {
        return model;
    }
}
