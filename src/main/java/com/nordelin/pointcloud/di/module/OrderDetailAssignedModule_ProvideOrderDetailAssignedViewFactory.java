/*
 * Turns OrderDetailAssignedModule's view method into a Factory that rejects a null view.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.OrderDetailAssignedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the OrderDetailAssigned view held by the module, rejecting null at lookup time.
 */
public final class OrderDetailAssignedModule_ProvideOrderDetailAssignedViewFactory
    implements Factory<OrderDetailAssignedContract.View> {
  /**
   * This is the only state; the view is read from this module at each get().
   */
  private final OrderDetailAssignedModule module;

  public OrderDetailAssignedModule_ProvideOrderDetailAssignedViewFactory(
      OrderDetailAssignedModule module) {
    // Checked only when assertions are enabled, so otherwise a null module fails later, inside
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderDetailAssignedContract.View get() {
    // A module built with a null view makes this throw NullPointerException on every call.
    return Preconditions.checkNotNull(
        module.provideOrderDetailAssignedView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, keeping the module as given.
   */
  public static Factory<OrderDetailAssignedContract.View> create(
      OrderDetailAssignedModule module) {
    return new OrderDetailAssignedModule_ProvideOrderDetailAssignedViewFactory(module);
  }

  /** Proxies {@link OrderDetailAssignedModule#provideOrderDetailAssignedView()}. */
  public static OrderDetailAssignedContract.View proxyProvideOrderDetailAssignedView(
      OrderDetailAssignedModule instance) {
    // Unlike get(), this returns a null view as is.
    return instance.provideOrderDetailAssignedView();
  }
}
