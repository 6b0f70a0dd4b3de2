/*
 * Produces BindingFaroContract.Model for Dagger by chaining two steps in get(): fetch a
 * BindingFaroModel from the provider, then pass it through the module's provides method, failing
 * on null. The static create() and proxy methods offer the same call with and without a provider.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.BindingFaroContract;
import com.nordelin.pointcloud.mvp.model.BindingFaroModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindingFaroModule_ProvideBindingFaroModelFactory
    implements Factory<BindingFaroContract.Model> {
  private final BindingFaroModule module;

  private final Provider<BindingFaroModel> modelProvider;

  public BindingFaroModule_ProvideBindingFaroModelFactory(
      BindingFaroModule module, Provider<BindingFaroModel> modelProvider) {
    // Enforced only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public BindingFaroContract.Model get() {
    // The provides method returns its argument unchanged, so callers receive the instance from
    // modelProvider.
    return Preconditions.checkNotNull(
        module.provideBindingFaroModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindingFaroContract.Model> create(
      BindingFaroModule module, Provider<BindingFaroModel> modelProvider) {
    return new BindingFaroModule_ProvideBindingFaroModelFactory(module, modelProvider);
  }

  /** Proxies {@link BindingFaroModule#provideBindingFaroModel(BindingFaroModel)}. */
  public static BindingFaroContract.Model proxyProvideBindingFaroModel(
      BindingFaroModule instance, BindingFaroModel model) {
    return instance.provideBindingFaroModel(model);
  }
}
