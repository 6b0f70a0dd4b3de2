/*
 * Dagger component that injects SiteNewActivity from SiteNewModule, ScanModule and AppComponent's
 * exposed bindings.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.ScanModule;
import com.nordelin.pointcloud.di.module.SiteNewModule;
import com.nordelin.pointcloud.mvp.ui.activity.SiteNewActivity;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = {SiteNewModule.class, ScanModule.class})
public interface SiteNewComponent {

    void inject(SiteNewActivity activity);
    // Returns ScanApi to holders of the component.
    ScanApi scanApi();

}
