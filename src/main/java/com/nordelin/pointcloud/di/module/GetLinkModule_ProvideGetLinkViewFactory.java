/*
 * Wraps GetLinkModule.provideGetLinkView as a Dagger Factory. get() returns the module's stored
 * view and throws if it is null. The static create and proxy provide construction and direct
 * module access.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.GetLinkContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetLinkModule_ProvideGetLinkViewFactory implements Factory<GetLinkContract.View> {
  private final GetLinkModule module;

  public GetLinkModule_ProvideGetLinkViewFactory(GetLinkModule module) {
    // Checked only when JVM assertions are on.
    assert module != null;
    this.module = module;
  }

  @Override
  public GetLinkContract.View get() {
    // A module holding a null view makes this throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetLinkView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetLinkContract.View> create(GetLinkModule module) {
    return new GetLinkModule_ProvideGetLinkViewFactory(module);
  }

  /** Proxies {@link GetLinkModule#provideGetLinkView()}. */
  public static GetLinkContract.View proxyProvideGetLinkView(GetLinkModule instance) {
    return instance.provideGetLinkView();
  }
}
