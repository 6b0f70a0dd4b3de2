/*
 * Supplies PointCloudFileSelectorContract.View by reading back the view stored in
 * PointCloudFileSelectorModule; get() rejects a null view, create() wraps a module in a new
 * factory, and the static proxy returns the module's view with no check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.PointCloudFileSelectorContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PointCloudFileSelectorModule_ProvidePointCloudFileSelectorViewFactory implements Factory<PointCloudFileSelectorContract.View> {
  private final PointCloudFileSelectorModule module;

  public PointCloudFileSelectorModule_ProvidePointCloudFileSelectorViewFactory(
      PointCloudFileSelectorModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PointCloudFileSelectorContract.View get() {
    // Throws NullPointerException with this message when the module holds a null view.
    return Preconditions.checkNotNull(module.providePointCloudFileSelectorView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PointCloudFileSelectorContract.View> create(
      PointCloudFileSelectorModule module) {
    return new PointCloudFileSelectorModule_ProvidePointCloudFileSelectorViewFactory(module);
  }

  /** Proxies {@link PointCloudFileSelectorModule#providePointCloudFileSelectorView()}. */
  public static PointCloudFileSelectorContract.View proxyProvidePointCloudFileSelectorView(
      PointCloudFileSelectorModule instance) {
    return instance.providePointCloudFileSelectorView();
  }
}
