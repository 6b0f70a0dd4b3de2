/*
 * Wires the camera-download screen for Dagger: the View given to the constructor is handed back
 * unchanged, and the concrete DownloadCameraModel is offered as DownloadCameraContract.Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DownloadCameraContract;
import com.nordelin.pointcloud.mvp.model.DownloadCameraModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DownloadCameraModule {
    private DownloadCameraContract.View view;

    /**
     * 构建DownloadCameraModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DownloadCameraModule(DownloadCameraContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DownloadCameraContract.View provideDownloadCameraView() {
        return this.view;
    }

    /**
     * Dagger constructs the DownloadCameraModel argument; this method adds no logic and only binds
     * it to the contract type.
     */
    @ActivityScope
    @Provides
    DownloadCameraContract.Model provideDownloadCameraModel(DownloadCameraModel model) {
        return model;
    }
}
