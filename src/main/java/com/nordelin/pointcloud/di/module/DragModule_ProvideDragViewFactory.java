/*
 * Exposes the DragContract.View held by a DragModule as a Dagger Factory, so a component can ask
 * for the view through get() or the static create and proxy methods. The module instance is its
 * only input.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DragContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DragModule_ProvideDragViewFactory implements Factory<DragContract.View> {
  private final DragModule module;

  public DragModule_ProvideDragViewFactory(DragModule module) {
    // The assert only runs when JVM assertions are enabled; otherwise a null module is stored and
    // fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DragContract.View get() {
    // If provideDragView() returns null, this throws a NullPointerException carrying the message,
    // so null never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideDragView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DragContract.View> create(DragModule module) {
    return new DragModule_ProvideDragViewFactory(module);
  }

  /** Proxies {@link DragModule#provideDragView()}. */
  public static DragContract.View proxyProvideDragView(DragModule instance) {
    return instance.provideDragView();
  }
}
