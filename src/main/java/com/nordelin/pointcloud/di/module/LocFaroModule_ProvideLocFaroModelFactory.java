/*
 * Produces the LocFaro contract model on each get() call. It pulls a LocFaroModel from
 * modelProvider, passes it through the module's provide method and rejects a null result. create()
 * builds the factory from the same two inputs, and the static proxy calls the provide method
 * without any factory.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.LocFaroContract;
import com.nordelin.pointcloud.mvp.model.LocFaroModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocFaroModule_ProvideLocFaroModelFactory implements Factory<LocFaroContract.Model> {
  private final LocFaroModule module;

  private final Provider<LocFaroModel> modelProvider;

  public LocFaroModule_ProvideLocFaroModelFactory(
      LocFaroModule module, Provider<LocFaroModel> modelProvider) {
    // These asserts check only when JVM assertions are enabled; otherwise a null module or
    // provider is stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public LocFaroContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideLocFaroModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocFaroContract.Model> create(
      LocFaroModule module, Provider<LocFaroModel> modelProvider) {
    return new LocFaroModule_ProvideLocFaroModelFactory(module, modelProvider);
  }

  /** Proxies {@link LocFaroModule#provideLocFaroModel(LocFaroModel)}. */
  public static LocFaroContract.Model proxyProvideLocFaroModel(
      LocFaroModule instance, LocFaroModel model) {
    return instance.provideLocFaroModel(model);
  }
}
