/*
 * Activity-scoped component depending on AppComponent that uses DeviceConnectModule alone to
 * inject DeviceConnectActivity and three fragments for error, running and history views. It
 * declares no provision methods, so callers holding it can only inject.
 */
package com.nordelin.pointcloud.di.component;

import com.nordelin.pointcloud.di.module.DeviceConnectModule;
import com.nordelin.pointcloud.mvp.ui.activity.DeviceConnectActivity;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroErrorFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroHistoryFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroRunningFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = DeviceConnectModule.class)
public interface DeviceConnectComponent {
    void inject(FaroErrorFragment fragment);

    void inject(DeviceConnectActivity activity);

    void inject(FaroRunningFragment fragment);

    void inject(FaroHistoryFragment fragment);
}
