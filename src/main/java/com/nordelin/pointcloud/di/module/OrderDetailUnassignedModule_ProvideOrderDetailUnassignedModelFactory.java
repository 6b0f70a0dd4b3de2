/*
 * Creates OrderDetailUnassignedContract.Model for Dagger. Each get() pulls an
 * OrderDetailUnassignedModel from modelProvider, passes it to the module's provide method and
 * rejects a null result with an exception. create() builds the factory from a module and provider,
 * and the static proxy runs the provide method directly on a supplied module without going through
 * a factory.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.OrderDetailUnassignedContract;
import com.nordelin.pointcloud.mvp.model.OrderDetailUnassignedModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDetailUnassignedModule_ProvideOrderDetailUnassignedModelFactory
    implements Factory<OrderDetailUnassignedContract.Model> {
  private final OrderDetailUnassignedModule module;

  private final Provider<OrderDetailUnassignedModel> modelProvider;

  public OrderDetailUnassignedModule_ProvideOrderDetailUnassignedModelFactory(
      OrderDetailUnassignedModule module, Provider<OrderDetailUnassignedModel> modelProvider) {
    // Takes effect only when assertions are enabled; with them off, a null module or provider is
    // kept and the failure appears only once get() runs.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public OrderDetailUnassignedContract.Model get() {
    // The provider is queried first, so errors from building the model surface before the module
    // method or the null check are reached.
    return Preconditions.checkNotNull(
        module.provideOrderDetailUnassignedModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderDetailUnassignedContract.Model> create(
      OrderDetailUnassignedModule module, Provider<OrderDetailUnassignedModel> modelProvider) {
    return new OrderDetailUnassignedModule_ProvideOrderDetailUnassignedModelFactory(module,
        modelProvider);
  }

  /**
   * Proxies {@link OrderDetailUnassignedModule#provideOrderDetailUnassignedModel(OrderDetailUnassignedModel)}.
   */
  public static OrderDetailUnassignedContract.Model proxyProvideOrderDetailUnassignedModel(
      OrderDetailUnassignedModule instance, OrderDetailUnassignedModel model) {
    return instance.provideOrderDetailUnassignedModel(model);
  }
}
