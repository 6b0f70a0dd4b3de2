/*
 * Wires the DownloadFaroContract screen for Dagger: the constructor's View is returned as-is, and
 * the concrete DownloadFaroModel is exposed as DownloadFaroContract.Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DownloadFaroContract;
import com.nordelin.pointcloud.mvp.model.DownloadFaroModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DownloadFaroModule {
    private DownloadFaroContract.View view;

    /**
     * 构建DownloadFaroModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DownloadFaroModule(DownloadFaroContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DownloadFaroContract.View provideDownloadFaroView() {
        return this.view;
    }

    /**
     * The DownloadFaroModel argument is supplied by Dagger; returning it unchanged only binds it
     * to the contract interface.
     */
    @ActivityScope
    @Provides
    DownloadFaroContract.Model provideDownloadFaroModel(DownloadFaroModel model) {
        return model;
    }
}
