/*
 * Wires the drag screen for Dagger: the constructor's View is returned unchanged, and the concrete
 * DragModel is exposed as DragContract.Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DragContract;
import com.nordelin.pointcloud.mvp.model.DragModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DragModule {
    private DragContract.View view;

    /**
     * 构建DragModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DragModule(DragContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DragContract.View provideDragView() {
        return this.view;
    }

    /**
     * Dagger supplies the DragModel; returning it unchanged binds it to the contract interface.
     */
    @ActivityScope
    @Provides
    DragContract.Model provideDragModel(DragModel model) {
        return model;
    }
}
