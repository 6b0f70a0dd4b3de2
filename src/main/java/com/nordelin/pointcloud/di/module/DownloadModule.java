/*
 * Wires the download screen for Dagger: the constructor's View is returned unchanged, and the
 * concrete DownloadModel is exposed as DownloadContract.Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DownloadContract;
import com.nordelin.pointcloud.mvp.model.DownloadModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DownloadModule {
    private DownloadContract.View view;

    /**
     * 构建DownloadModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DownloadModule(DownloadContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DownloadContract.View provideDownloadView() {
        return this.view;
    }

    /**
     * Dagger builds the DownloadModel argument; this method adds no logic and only binds it to the
     * contract type.
     */
    @ActivityScope
    @Provides
    DownloadContract.Model provideDownloadModel(DownloadModel model) {
        return model;
    }
}
