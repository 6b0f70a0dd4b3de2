/*
 * Dagger component that only injects WebViewActivity, using WebViewModule and an AppComponent
 * supplied at build time.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.WebViewModule;
import com.nordelin.pointcloud.mvp.ui.activity.WebViewActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = WebViewModule.class)
public interface WebViewComponent {
    void inject(WebViewActivity activity);
}
