/*
 * Adapts IncomesModule's model method to Dagger's Factory interface. An IncomesModel from the
 * provider goes through the module, and the result must be non-null.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.IncomesContract;
import com.nordelin.pointcloud.mvp.model.IncomesModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps provideIncomesModel, which yields the IncomesContract model; each get() asks the
 * provider anew and rejects null.
 */
public final class IncomesModule_ProvideIncomesModelFactory implements Factory<IncomesContract.Model> {
  private final IncomesModule module;

  /**
   * Its get() runs every time this factory's get() does, so only a scoped or caching provider
   * makes repeated calls return one model.
   */
  private final Provider<IncomesModel> modelProvider;

  public IncomesModule_ProvideIncomesModelFactory(
      IncomesModule module, Provider<IncomesModel> modelProvider) {
    // Only checked when assertions are enabled.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  /**
   * Null from provider or module ends in a NullPointerException.
   */
  @Override
  public IncomesContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideIncomesModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; both arguments are stored as given.
   */
  public static Factory<IncomesContract.Model> create(
      IncomesModule module, Provider<IncomesModel> modelProvider) {
    return new IncomesModule_ProvideIncomesModelFactory(module, modelProvider);
  }

  /** Proxies {@link IncomesModule#provideIncomesModel(IncomesModel)}. */
  public static IncomesContract.Model proxyProvideIncomesModel(
      IncomesModule instance, IncomesModel model) {
    // Bypasses the provider and the null check, so the caller supplies the model itself.
    return instance.provideIncomesModel(model);
  }
}
