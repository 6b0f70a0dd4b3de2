/*
 * Provides the cloud point web screen's View and Model to Dagger: the View is the object given to
 * the constructor, and the Model contract resolves to the injected CloudPointWebModel, each scoped
 * to the activity component.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CloudPointWebContract;
import com.nordelin.pointcloud.mvp.model.CloudPointWebModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class CloudPointWebModule {
    private CloudPointWebContract.View view;

    /**
     * 构建 CloudPointWebModule 时,将 View 的实现类传进来,这样当前提供 View 的实现类
     */
    public CloudPointWebModule(CloudPointWebContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    CloudPointWebContract.View provideCloudPointWebView() {
        return view;
    }

    /**
     * Binds the interface to its implementation.
     */
    @ActivityScope
    @Provides
    CloudPointWebContract.Model provideCloudPointWebModel(CloudPointWebModel model) {
        return model;
    }
}
