/*
 * Binds the web view screen: the constructor's view is returned as WebViewContract.View, and an
 * injected WebViewModel passes through unchanged as WebViewContract.Model, both under activity
 * scope.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WebViewContract;
import com.nordelin.pointcloud.mvp.model.WebViewModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class WebViewModule {
    private WebViewContract.View view;

    /**
     * 需要传入WebViewContract.View的实现类
     */
    public WebViewModule(WebViewContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    WebViewContract.View provideWebViewView() {
        return view;
    }


    @ActivityScope
    @Provides
    WebViewContract.Model provideWebViewModel(WebViewModel model) {
        return model;
    }
}
