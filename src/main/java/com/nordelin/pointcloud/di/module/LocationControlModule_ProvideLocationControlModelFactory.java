/*
 * Turns LocationControlModule's model provide method into a Dagger Factory. Each get() fetches a
 * LocationControlModel from modelProvider, hands it to the module, and checks that the returned
 * contract model is not null. The static create() wraps a module and provider into this factory,
 * while the proxy method calls the provide method directly on a given module.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LocationControlContract;
import com.nordelin.pointcloud.mvp.model.LocationControlModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationControlModule_ProvideLocationControlModelFactory
    implements Factory<LocationControlContract.Model> {
  private final LocationControlModule module;

  private final Provider<LocationControlModel> modelProvider;

  public LocationControlModule_ProvideLocationControlModelFactory(
      LocationControlModule module, Provider<LocationControlModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocationControlContract.Model get() {
    // Order matters: modelProvider.get() runs before the module method, so an error while building
    // the model surfaces here before the null check runs.
    return Preconditions.checkNotNull(
        module.provideLocationControlModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationControlContract.Model> create(
      LocationControlModule module, Provider<LocationControlModel> modelProvider) {
    return new LocationControlModule_ProvideLocationControlModelFactory(module, modelProvider);
  }

  /** Proxies {@link LocationControlModule#provideLocationControlModel(LocationControlModel)}. */
  public static LocationControlContract.Model proxyProvideLocationControlModel(
      LocationControlModule instance, LocationControlModel model) {
    return instance.provideLocationControlModel(model);
  }
}
