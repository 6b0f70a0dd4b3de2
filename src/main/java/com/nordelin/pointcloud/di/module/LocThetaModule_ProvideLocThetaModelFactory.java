/*
 * Produces the LocTheta contract model by first asking modelProvider for a LocThetaModel and then
 * routing it through LocThetaModule's provide method, on every get() call. A null from that method
 * stops here with an exception. create() and the static proxy offer the same wiring as a factory
 * object or as a direct call.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LocThetaContract;
import com.nordelin.pointcloud.mvp.model.LocThetaModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocThetaModule_ProvideLocThetaModelFactory
    implements Factory<LocThetaContract.Model> {
  private final LocThetaModule module;

  private final Provider<LocThetaModel> modelProvider;

  public LocThetaModule_ProvideLocThetaModelFactory(
      LocThetaModule module, Provider<LocThetaModel> modelProvider) {
    // Null checks here depend on assertions being enabled at runtime; with them off, a null
    // reaches get() and fails there instead.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocThetaContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideLocThetaModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocThetaContract.Model> create(
      LocThetaModule module, Provider<LocThetaModel> modelProvider) {
    return new LocThetaModule_ProvideLocThetaModelFactory(module, modelProvider);
  }

  /** Proxies {@link LocThetaModule#provideLocThetaModel(LocThetaModel)}. */
  public static LocThetaContract.Model proxyProvideLocThetaModel(
      LocThetaModule instance, LocThetaModel model) {
    return instance.provideLocThetaModel(model);
  }
}
