/*
 * Turns JoinAgreementModule.provideJoinAgreementView into a Dagger Factory. get() returns the view
 * the module was built with, after a null check. The static create and proxy methods provide
 * construction and a direct module call.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.JoinAgreementContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JoinAgreementModule_ProvideJoinAgreementViewFactory implements Factory<JoinAgreementContract.View> {
  private final JoinAgreementModule module;

  public JoinAgreementModule_ProvideJoinAgreementViewFactory(JoinAgreementModule module) {
    // Checked only when JVM assertions are enabled; otherwise a null module fails at the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public JoinAgreementContract.View get() {
    // A null view from the module becomes a NullPointerException carrying this message, so null is
    // never returned.
    return Preconditions.checkNotNull(
        module.provideJoinAgreementView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JoinAgreementContract.View> create(JoinAgreementModule module) {
    return new JoinAgreementModule_ProvideJoinAgreementViewFactory(module);
  }

  /** Proxies {@link JoinAgreementModule#provideJoinAgreementView()}. */
  public static JoinAgreementContract.View proxyProvideJoinAgreementView(
      JoinAgreementModule instance) {
    return instance.provideJoinAgreementView();
  }
}
