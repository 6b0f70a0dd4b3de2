/*
 * Hands Dagger the assigned-orders View by calling the module's provides method on each get() and
 * rejecting null; create() builds the factory and the static proxy calls the module directly.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.AssignedOrdersContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssignedOrdersModule_ProvideAssignedOrdersViewFactory
    implements Factory<AssignedOrdersContract.View> {
  private final AssignedOrdersModule module;

  public AssignedOrdersModule_ProvideAssignedOrdersViewFactory(AssignedOrdersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AssignedOrdersContract.View get() {
    // A null View stored in the module makes this throw NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideAssignedOrdersView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssignedOrdersContract.View> create(AssignedOrdersModule module) {
    return new AssignedOrdersModule_ProvideAssignedOrdersViewFactory(module);
  }

  /** Proxies {@link AssignedOrdersModule#provideAssignedOrdersView()}. */
  public static AssignedOrdersContract.View proxyProvideAssignedOrdersView(
      AssignedOrdersModule instance) {
    return instance.provideAssignedOrdersView();
  }
}
