/*
 * Dagger module for the GetLink screen. It hands back the view given to its constructor and binds
 * the model contract to the GetLinkModel that Dagger resolves.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.GetLinkContract;
import com.nordelin.pointcloud.mvp.model.GetLinkModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class GetLinkModule {
    /**
     * Stored without a null check. A null view is rejected only by the view factory's get().
     */
    private GetLinkContract.View view;

    /**
     * 构建GetLinkModule时,将View的实现类传进来,这样就可以提供View的实现类给Presenter
     *
     * @param view
     */
    public GetLinkModule(GetLinkContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    GetLinkContract.View provideGetLinkView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    GetLinkContract.Model provideGetLinkModel(GetLinkModel model) {
        // Returns the injected GetLinkModel unchanged, exposing it only through its contract.
        return model;
    }
}
