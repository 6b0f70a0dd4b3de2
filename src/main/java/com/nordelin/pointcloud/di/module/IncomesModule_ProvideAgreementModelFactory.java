package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.IncomesContract;
import com.nordelin.pointcloud.mvp.model.IncomesModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps provideAgreementModel, which yields the IncomesContract model; each get() asks the
 * provider anew and rejects null.
 */
public final class IncomesModule_ProvideAgreementModelFactory implements Factory<IncomesContract.Model> {
  private final IncomesModule module;

  private final Provider<IncomesModel> modelProvider;

  public IncomesModule_ProvideAgreementModelFactory(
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
        module.provideAgreementModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IncomesContract.Model> create(
      IncomesModule module, Provider<IncomesModel> modelProvider) {
    return new IncomesModule_ProvideAgreementModelFactory(module, modelProvider);
  }

  /** Proxies {@link IncomesModule#provideAgreementModel(IncomesModel)}. */
  public static IncomesContract.Model proxyProvideAgreementModel(
      IncomesModule instance, IncomesModel model) {
    return instance.provideAgreementModel(model);
  }
}
