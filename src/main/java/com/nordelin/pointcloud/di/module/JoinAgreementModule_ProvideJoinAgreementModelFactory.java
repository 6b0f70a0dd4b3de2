/*
 * Exposes JoinAgreementModule.provideJoinAgreementModel through the Dagger Factory interface.
 * Every get() pulls a JoinAgreementModel from the provider, passes it through the module and
 * null-checks what comes back. create constructs the factory, and the proxy calls the module with
 * a model the caller already holds.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.JoinAgreementContract;
import com.nordelin.pointcloud.mvp.model.JoinAgreementModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JoinAgreementModule_ProvideJoinAgreementModelFactory implements Factory<JoinAgreementContract.Model> {
  private final JoinAgreementModule module;

  /**
   * Invoked once per get(). Whether models are shared across calls depends on this provider's
   * scoping.
   */
  private final Provider<JoinAgreementModel> modelProvider;

  public JoinAgreementModule_ProvideJoinAgreementModelFactory(
      JoinAgreementModule module, Provider<JoinAgreementModel> modelProvider) {
    // Both checks run only when JVM assertions are enabled; otherwise nulls fail at get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public JoinAgreementContract.Model get() {
    // The provider is read first, and a null from the module throws a NullPointerException with
    // the given message.
    return Preconditions.checkNotNull(
        module.provideJoinAgreementModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a new factory, equivalent to using the constructor.
   */
  public static Factory<JoinAgreementContract.Model> create(
      JoinAgreementModule module, Provider<JoinAgreementModel> modelProvider) {
    return new JoinAgreementModule_ProvideJoinAgreementModelFactory(module, modelProvider);
  }

  /** Proxies {@link JoinAgreementModule#provideJoinAgreementModel(JoinAgreementModel)}. */
  public static JoinAgreementContract.Model proxyProvideJoinAgreementModel(
      JoinAgreementModule instance, JoinAgreementModel model) {
    return instance.provideJoinAgreementModel(model);
  }
}
