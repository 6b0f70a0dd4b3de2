/*
 * Yields a DeviceConnectContract.Model by pulling a DeviceConnectModel from modelProvider and
 * routing it through DeviceConnectModule.provideDeviceConnectModel. The module and provider are
 * fixed at construction, normally via create(). get() holds no cache, so every call goes back to
 * the provider and null-checks what the module returns.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DeviceConnectContract;
import com.nordelin.pointcloud.mvp.model.DeviceConnectModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceConnectModule_ProvideDeviceConnectModelFactory
    implements Factory<DeviceConnectContract.Model> {
  private final DeviceConnectModule module;

  private final Provider<DeviceConnectModel> modelProvider;

  public DeviceConnectModule_ProvideDeviceConnectModelFactory(
      DeviceConnectModule module,
      Provider<DeviceConnectModel> modelProvider) {
    // These asserts are evaluated only when JVM assertions are on; otherwise a null argument shows
    // up later as a NullPointerException from get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeviceConnectContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideDeviceConnectModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceConnectContract.Model> create(
      DeviceConnectModule module,
      Provider<DeviceConnectModel> modelProvider) {
    return new DeviceConnectModule_ProvideDeviceConnectModelFactory(module, modelProvider);
  }

  /** Proxies {@link DeviceConnectModule#provideDeviceConnectModel(DeviceConnectModel)}. */
  public static DeviceConnectContract.Model proxyProvideDeviceConnectModel(
      DeviceConnectModule instance, DeviceConnectModel model) {
    // Skips the null check that get() applies.
    return instance.provideDeviceConnectModel(model);
  }
}
