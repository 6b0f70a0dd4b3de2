/*
 * Dagger module for the camera photo screen that exposes the View given to its constructor and
 * binds the Model contract to an injected CameraPhotoModel, both cached for the life of the
 * activity component.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CameraPhotoContract;
import com.nordelin.pointcloud.mvp.model.CameraPhotoModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CameraPhotoModule {
    private CameraPhotoContract.View view;

    /**
     * 构建 CameraPhotoModule 时,将 View 的实现类传进来,这样当前提供 View 的实现类
     */
    public CameraPhotoModule(CameraPhotoContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CameraPhotoContract.View provideCameraPhotoView() {
        return view;
    }

    /**
     * Takes the model from the graph instead of constructing it.
     */
    @ActivityScope
    @Provides
    CameraPhotoContract.Model provideCameraPhotoModel(CameraPhotoModel model) {
        return model;
    }
}
