/*
 * Dagger module for the Faro binding screen that returns the View given to its constructor and
 * binds the Model contract to the injected BindingFaroModel, both cached per activity component.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.BindingFaroContract;
import com.nordelin.pointcloud.mvp.model.BindingFaroModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class BindingFaroModule {
    /**
     * Set once in the constructor and never reassigned here.
     */
    private BindingFaroContract.View view;

    /**
     * 构建 BindingFaroModule 时,将 View 的实现类传进来,这样当前提供 View 的实现类
     */
    public BindingFaroModule(BindingFaroContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BindingFaroContract.View provideBindingFaroView() {
        return view;
    }

    @ActivityScope
    @Provides
    BindingFaroContract.Model provideBindingFaroModel(BindingFaroModel model) {
        return model;
    }
}
