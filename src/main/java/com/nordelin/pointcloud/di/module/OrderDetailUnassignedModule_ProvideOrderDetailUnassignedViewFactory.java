/*
 * Exposes the view held by an OrderDetailUnassignedModule as a Dagger Factory. get() reads the
 * module's view on each call, and create() and the static proxy offer the same access as a new
 * factory or a direct call.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.OrderDetailUnassignedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailUnassignedModule_ProvideOrderDetailUnassignedViewFactory
    implements Factory<OrderDetailUnassignedContract.View> {
  private final OrderDetailUnassignedModule module;

  public OrderDetailUnassignedModule_ProvideOrderDetailUnassignedViewFactory(
      OrderDetailUnassignedModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderDetailUnassignedContract.View get() {
    // Throws NullPointerException with the given message if the module holds a null view, because
    // this provide method is not declared nullable, so no null reaches the presenter.
    return Preconditions.checkNotNull(
        module.provideOrderDetailUnassignedView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailUnassignedContract.View> create(
      OrderDetailUnassignedModule module) {
    return new OrderDetailUnassignedModule_ProvideOrderDetailUnassignedViewFactory(module);
  }

  /** Proxies {@link OrderDetailUnassignedModule#provideOrderDetailUnassignedView()}. */
  public static OrderDetailUnassignedContract.View proxyProvideOrderDetailUnassignedView(
      OrderDetailUnassignedModule instance) {
    return instance.provideOrderDetailUnassignedView();
  }
}
