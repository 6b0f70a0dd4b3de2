/*
 * Supplies PlanFaroStandContract.Model: get() takes a PlanFaroStandModel from the injected
 * provider and passes it to PlanFaroStandModule.providePlanFaroStandModel, which returns it
 * unchanged, then fails on a null result. create() builds the factory from a module and a
 * provider.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.PlanFaroStandContract;
import com.nordelin.pointcloud.mvp.model.PlanFaroStandModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlanFaroStandModule_ProvidePlanFaroStandModelFactory implements Factory<PlanFaroStandContract.Model> {
  private final PlanFaroStandModule module;

  private final Provider<PlanFaroStandModel> modelProvider;

  public PlanFaroStandModule_ProvidePlanFaroStandModelFactory(PlanFaroStandModule module,
      Provider<PlanFaroStandModel> modelProvider) {
    // These asserts only check for null when the JVM runs with assertions enabled; otherwise a
    // null module or provider shows up later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PlanFaroStandContract.Model get() {
    return Preconditions.checkNotNull(module.providePlanFaroStandModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanFaroStandContract.Model> create(PlanFaroStandModule module,
      Provider<PlanFaroStandModel> modelProvider) {
    return new PlanFaroStandModule_ProvidePlanFaroStandModelFactory(module, modelProvider);
  }

  /** Proxies {@link PlanFaroStandModule#providePlanFaroStandModel(PlanFaroStandModel)}. */
  public static PlanFaroStandContract.Model proxyProvidePlanFaroStandModel(
      PlanFaroStandModule instance, PlanFaroStandModel model) {
    // Calls the module directly, without a provider and without the null check.
    return instance.providePlanFaroStandModel(model);
  }
}
