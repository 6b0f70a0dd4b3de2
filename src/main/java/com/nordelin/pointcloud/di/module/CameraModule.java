/*
 * Supplies the camera screen's contract types to Dagger: the View is the object passed at
 * construction and the Model is the injected CameraModel, each held once per activity component.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CameraContract;
import com.nordelin.pointcloud.mvp.model.CameraModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CameraModule {
    private CameraContract.View view;

    /**
     * 构建 CameraModule 时,将 View 的实现类传进来,这样当前提供 View 的实现类
     */
    public CameraModule(CameraContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CameraContract.View provideCameraView() {
        return view;
    }

    /**
     * Binds the interface to its concrete class.
     */
    @ActivityScope
    @Provides
    CameraContract.Model provideCameraModel(CameraModel model) {
        return model;
    }
}
