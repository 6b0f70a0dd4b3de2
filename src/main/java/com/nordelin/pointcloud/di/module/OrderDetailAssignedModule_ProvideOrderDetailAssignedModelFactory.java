/*
 * Turns OrderDetailAssignedModule's model method into a Factory. A model from modelProvider goes
 * through the module, and the result is rejected if null. Whatever component owns this factory
 * decides any caching by wrapping it.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.OrderDetailAssignedContract;
import com.nordelin.pointcloud.mvp.model.OrderDetailAssignedModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds OrderDetailAssignedContract.Model by passing an OrderDetailAssignedModel from
 * modelProvider through the module method.
 */
public final class OrderDetailAssignedModule_ProvideOrderDetailAssignedModelFactory
    implements Factory<OrderDetailAssignedContract.Model> {
  /**
   * This module decides what is returned for a given model; this class only forwards to it.
   */
  private final OrderDetailAssignedModule module;

  /**
   * The scoping of this provider decides whether successive get() calls see one model or many.
   */
  private final Provider<OrderDetailAssignedModel> modelProvider;

  public OrderDetailAssignedModule_ProvideOrderDetailAssignedModelFactory(
      OrderDetailAssignedModule module, Provider<OrderDetailAssignedModel> modelProvider) {
    // Asserts run only when assertions are enabled, so otherwise a null module or provider fails
    // later, inside get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderDetailAssignedContract.Model get() {
    // This factory keeps no instance of its own: each call asks modelProvider again, and a null
    // result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideOrderDetailAssignedModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; both arguments are kept as given.
   */
  public static Factory<OrderDetailAssignedContract.Model> create(
      OrderDetailAssignedModule module, Provider<OrderDetailAssignedModel> modelProvider) {
    return new OrderDetailAssignedModule_ProvideOrderDetailAssignedModelFactory(module,
        modelProvider);
  }

  /**
   * Proxies {@link OrderDetailAssignedModule#provideOrderDetailAssignedModel(OrderDetailAssignedModel)}.
   */
  public static OrderDetailAssignedContract.Model proxyProvideOrderDetailAssignedModel(
      OrderDetailAssignedModule instance, OrderDetailAssignedModel model) {
    // Calls the module method by its own name, so this call must change if that method is renamed.
    return instance.provideOrderDetailAssignedModel(model);
  }
}
