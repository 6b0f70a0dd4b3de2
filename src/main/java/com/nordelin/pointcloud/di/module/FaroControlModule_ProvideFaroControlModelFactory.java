/*
 * Adapts FaroControlModule.provideFaroControlModel to the Dagger Factory interface. On each get()
 * it fetches a FaroControlModel from its provider, runs it through the module and rejects a null
 * result. The static create constructs the factory, and the proxy skips the provider by calling
 * the module with a model supplied by the caller.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.FaroControlContract;
import com.nordelin.pointcloud.mvp.model.FaroControlModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaroControlModule_ProvideFaroControlModelFactory implements Factory<FaroControlContract.Model> {
  private final FaroControlModule module;

  /**
   * Called once per get(). Whether each call yields a new instance depends on the provider's
   * scoping.
   */
  private final Provider<FaroControlModel> modelProvider;

  public FaroControlModule_ProvideFaroControlModelFactory(
      FaroControlModule module, Provider<FaroControlModel> modelProvider) {
    // Both asserts act only when JVM assertions are on; otherwise nulls fail when get() runs.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public FaroControlContract.Model get() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFaroControlModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory each time it is called, so calling it twice yields two factories over
   * the same module and provider.
   */
  public static Factory<FaroControlContract.Model> create(
      FaroControlModule module, Provider<FaroControlModel> modelProvider) {
    return new FaroControlModule_ProvideFaroControlModelFactory(module, modelProvider);
  }

  /** Proxies {@link FaroControlModule#provideFaroControlModel(FaroControlModel)}. */
  public static FaroControlContract.Model proxyProvideFaroControlModel(
      FaroControlModule instance, FaroControlModel model) {
    return instance.provideFaroControlModel(model);
  }
}
