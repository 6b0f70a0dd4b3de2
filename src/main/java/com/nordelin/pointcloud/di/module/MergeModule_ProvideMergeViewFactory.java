/*
 * Returns the view held by a MergeModule through Dagger's Factory interface, checking for null on
 * each get() call.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.MergeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MergeModule_ProvideMergeViewFactory implements Factory<MergeContract.View> {
  private final MergeModule module;

  public MergeModule_ProvideMergeViewFactory(MergeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MergeContract.View get() {
    // Throws NullPointerException with the message below if the module was built with a null view,
    // because null is not permitted from this provide method.
    return Preconditions.checkNotNull(
        module.provideMergeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MergeContract.View> create(MergeModule module) {
    return new MergeModule_ProvideMergeViewFactory(module);
  }

  /** Proxies {@link MergeModule#provideMergeView()}. */
  public static MergeContract.View proxyProvideMergeView(MergeModule instance) {
    return instance.provideMergeView();
  }
}
