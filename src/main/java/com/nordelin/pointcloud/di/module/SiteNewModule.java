/*
 * Binds the SiteNew screen: the view handed to the constructor is returned as
 * SiteNewContract.View, and an injected SiteNewModel is returned unchanged as
 * SiteNewContract.Model, with both bindings marked for activity scope.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.SiteNewContract;
import com.nordelin.pointcloud.mvp.model.SiteNewModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SiteNewModule {
    private SiteNewContract.View view;

    /**
     * 需要传入SiteNewContract.View的实现类
     */
    public SiteNewModule(SiteNewContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SiteNewContract.View provideSiteNewView() {
        return view;
    }

    @ActivityScope
    @Provides
    SiteNewContract.Model provideSiteNewModel(SiteNewModel model) {
        return model;
    }
}
