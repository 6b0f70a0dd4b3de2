/*
 * Adapts IncomeRecordsModule.provideIncomeRecordsModel to a Dagger Factory. Each get() first
 * resolves an IncomeRecordsModel from the provider, then lets the module return it, and throws if
 * the result is null. The static create builds the factory, and the proxy calls the module
 * directly with a model the caller passes in.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.IncomeRecordsContract;
import com.nordelin.pointcloud.mvp.model.IncomeRecordsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IncomeRecordsModule_ProvideIncomeRecordsModelFactory implements Factory<IncomeRecordsContract.Model> {
  private final IncomeRecordsModule module;

  /**
   * Consulted on every get(). Whether each call yields the same model depends on the provider's
   * scoping.
   */
  private final Provider<IncomeRecordsModel> modelProvider;

  public IncomeRecordsModule_ProvideIncomeRecordsModelFactory(
      IncomeRecordsModule module, Provider<IncomeRecordsModel> modelProvider) {
    // These asserts run only with JVM assertions enabled; otherwise null arguments show up later
    // as failures in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public IncomeRecordsContract.Model get() {
    // The provider is called before the module, and a null result from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideIncomeRecordsModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on each call. It behaves the same as the public constructor.
   */
  public static Factory<IncomeRecordsContract.Model> create(
      IncomeRecordsModule module, Provider<IncomeRecordsModel> modelProvider) {
    return new IncomeRecordsModule_ProvideIncomeRecordsModelFactory(module, modelProvider);
  }

  /** Proxies {@link IncomeRecordsModule#provideIncomeRecordsModel(IncomeRecordsModel)}. */
  public static IncomeRecordsContract.Model proxyProvideIncomeRecordsModel(
      IncomeRecordsModule instance, IncomeRecordsModel model) {
    return instance.provideIncomeRecordsModel(model);
  }
}
