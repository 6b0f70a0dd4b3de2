/*
 * Gives Dagger the agreement View: get() calls the module's provides method and throws if it
 * returns null, while create() builds the factory and the static proxy calls the module directly.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.AgreementContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AgreementModule_ProvideAgreementViewFactory implements Factory<AgreementContract.View> {
  private final AgreementModule module;

  public AgreementModule_ProvideAgreementViewFactory(AgreementModule module) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AgreementContract.View get() {
    // The module returns the View it was built with, so a null there fails here.
    return Preconditions.checkNotNull(
        module.provideAgreementView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AgreementContract.View> create(AgreementModule module) {
    return new AgreementModule_ProvideAgreementViewFactory(module);
  }

  /** Proxies {@link AgreementModule#provideAgreementView()}. */
  public static AgreementContract.View proxyProvideAgreementView(AgreementModule instance) {
    return instance.provideAgreementView();
  }
}
