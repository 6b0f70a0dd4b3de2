/*
 * Dagger factory that supplies the contract model. Each get() takes a ThetaMModel from the
 * provider, passes it to ThetaMModule.provideThetaMActivityModel and returns the result, keeping
 * no instance itself. If the module returns null, Preconditions.checkNotNull throws
 * NullPointerException with the message shown.
 */
package com.jalnevo.di.module;

import com.jalnevo.mvp.contract.ThetaMContract;
import com.jalnevo.mvp.model.ThetaMModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThetaMModule_ProvideThetaMActivityModelFactory implements Factory<ThetaMContract.Model> {
  private final ThetaMModule module;

  private final Provider<ThetaMModel> modelProvider;

  public ThetaMModule_ProvideThetaMActivityModelFactory(ThetaMModule module,
      Provider<ThetaMModel> modelProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument fails later,
    // when get() dereferences it.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public ThetaMContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideThetaMActivityModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThetaMContract.Model> create(ThetaMModule module,
      Provider<ThetaMModel> modelProvider) {
    return new ThetaMModule_ProvideThetaMActivityModelFactory(module, modelProvider);
  }

  /** Proxies {@link ThetaMModule#provideThetaMActivityModel(ThetaMModel)}. */
  public static ThetaMContract.Model proxyProvideThetaMActivityModel(ThetaMModule instance,
      ThetaMModel model) {
    // Calls the module directly and, unlike get(), does not check the result for null.
    return instance.provideThetaMActivityModel(model);
  }
}
