/*
 * Wires the device-connect screen for Dagger: the View passed to the constructor is returned
 * as-is, and the concrete DeviceConnectModel is exposed as DeviceConnectContract.Model.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DeviceConnectContract;
import com.nordelin.pointcloud.mvp.model.DeviceConnectModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class DeviceConnectModule {
    private DeviceConnectContract.View view;

    /**
     * 构建DeviceConnectModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public DeviceConnectModule(DeviceConnectContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DeviceConnectContract.View provideDeviceConnectView() {
        return this.view;
    }

    /**
     * The DeviceConnectModel argument comes from Dagger; returning it unchanged only binds it to
     * the contract interface.
     */
    @ActivityScope
    @Provides
    DeviceConnectContract.Model provideDeviceConnectModel(DeviceConnectModel model) {
        return model;
    }
}
