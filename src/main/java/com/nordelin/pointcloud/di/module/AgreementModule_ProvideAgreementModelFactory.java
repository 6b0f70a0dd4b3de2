/*
 * Supplies AgreementContract.Model to Dagger: get() takes an AgreementModel from the provider,
 * passes it through the module's provides method and rejects a null result. The static create()
 * builds the factory, and the proxy calls the same module method without a provider.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.AgreementContract;
import com.nordelin.pointcloud.mvp.model.AgreementModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AgreementModule_ProvideAgreementModelFactory implements Factory<AgreementContract.Model> {
  private final AgreementModule module;

  /**
   * Called on every get(), so whether the model is shared depends on this provider's scope.
   */
  private final Provider<AgreementModel> modelProvider;

  public AgreementModule_ProvideAgreementModelFactory(AgreementModule module, Provider<AgreementModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public AgreementContract.Model get() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        module.provideAgreementModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgreementContract.Model> create(AgreementModule module, Provider<AgreementModel> modelProvider) {
    return new AgreementModule_ProvideAgreementModelFactory(module, modelProvider);
  }

  /** Proxies {@link AgreementModule#provideAgreementModel(AgreementModel)}. */
  public static AgreementContract.Model proxyProvideAgreementModel(AgreementModule instance, AgreementModel model) {
    return instance.provideAgreementModel(model);
  }
}
