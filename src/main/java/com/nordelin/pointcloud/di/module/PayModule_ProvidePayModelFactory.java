/*
 * Supplies the pay screen's contract model to the dependency graph: get() takes a PayModel from
 * the injected provider, hands it to PayModule.providePayModel and rejects a null result. create()
 * builds the same factory, while the static proxy calls the module method directly, skipping both
 * the provider and the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.PayContract;
import com.nordelin.pointcloud.mvp.model.PayModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayModule_ProvidePayModelFactory implements Factory<PayContract.Model> {
  private final PayModule module;

  private final Provider<PayModel> modelProvider;

  public PayModule_ProvidePayModelFactory(PayModule module, Provider<PayModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public PayContract.Model get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.providePayModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayContract.Model> create(PayModule module,
      Provider<PayModel> modelProvider) {
    return new PayModule_ProvidePayModelFactory(module, modelProvider);
  }

  /** Proxies {@link PayModule#providePayModel(PayModel)}. */
  public static PayContract.Model proxyProvidePayModel(PayModule instance, PayModel model) {
    return instance.providePayModel(model);
  }
}
