/*
 * Supplies MergeContract.Model through Dagger's Factory interface. get() takes a MergeModel from
 * modelProvider, passes it through MergeModule's provide method and rejects a null result.
 * create() wraps the module and provider into a new factory, and the static proxy calls the
 * provide method directly.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.MergeContract;
import com.nordelin.pointcloud.mvp.model.MergeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MergeModule_ProvideMergeModelFactory implements Factory<MergeContract.Model> {
  private final MergeModule module;

  private final Provider<MergeModel> modelProvider;

  public MergeModule_ProvideMergeModelFactory(
      MergeModule module, Provider<MergeModel> modelProvider) {
    // Runs only with assertions enabled; otherwise a null input is accepted here and breaks later
    // in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public MergeContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideMergeModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MergeContract.Model> create(
      MergeModule module, Provider<MergeModel> modelProvider) {
    return new MergeModule_ProvideMergeModelFactory(module, modelProvider);
  }

  /** Proxies {@link MergeModule#provideMergeModel(MergeModel)}. */
  public static MergeContract.Model proxyProvideMergeModel(
      MergeModule instance, MergeModel model) {
    return instance.provideMergeModel(model);
  }
}
