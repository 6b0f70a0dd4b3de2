/*
 * Supplies the CompositePictureContract.View held by a CompositePictureModule through Dagger's
 * Factory interface. get() asks the module on every call and rejects a null result, while the
 * static proxy calls the same method with no null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CompositePictureContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompositePictureModule_ProvideViewFactory implements Factory<CompositePictureContract.View> {
  private final CompositePictureModule module;

  public CompositePictureModule_ProvideViewFactory(CompositePictureModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CompositePictureContract.View get() {
    // A module built with a null view makes this throw NullPointerException with the message
    // below, rather than passing null on.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompositePictureContract.View> create(CompositePictureModule module) {
    return new CompositePictureModule_ProvideViewFactory(module);
  }

  /** Proxies {@link CompositePictureModule#provideView()}. */
  public static CompositePictureContract.View proxyProvideView(CompositePictureModule instance) {
    return instance.provideView();
  }
}
