/*
 * Exposes the DeviceConnectContract.View kept in a DeviceConnectModule as a Dagger Factory. Each
 * get() call reads the module afresh, so it yields the view object the module was created with.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DeviceConnectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceConnectModule_ProvideDeviceConnectViewFactory implements Factory<DeviceConnectContract.View> {
  private final DeviceConnectModule module;

  public DeviceConnectModule_ProvideDeviceConnectViewFactory(DeviceConnectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceConnectContract.View get() {
    // A null view makes this throw NullPointerException with the message below, while the static
    // proxy returns the same value unchecked.
    return Preconditions.checkNotNull(
        module.provideDeviceConnectView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceConnectContract.View> create(DeviceConnectModule module) {
    return new DeviceConnectModule_ProvideDeviceConnectViewFactory(module);
  }

  /** Proxies {@link DeviceConnectModule#provideDeviceConnectView()}. */
  public static DeviceConnectContract.View proxyProvideDeviceConnectView(
      DeviceConnectModule instance) {
    return instance.provideDeviceConnectView();
  }
}
