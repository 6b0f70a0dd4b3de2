/*
 * Lets Dagger obtain AssignedOrdersContract.Model: get() asks the provider for an
 * AssignedOrdersModel, hands it to the module's provides method and checks the result is not null.
 * create() wraps the module and provider, while the static proxy calls the module method with a
 * model the caller supplies.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.AssignedOrdersContract;
import com.nordelin.pointcloud.mvp.model.AssignedOrdersModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssignedOrdersModule_ProvideAssignedOrdersModelFactory
    implements Factory<AssignedOrdersContract.Model> {
  private final AssignedOrdersModule module;

  /**
   * Called once per get(), so sharing of the model depends on how this provider is scoped.
   */
  private final Provider<AssignedOrdersModel> modelProvider;

  public AssignedOrdersModule_ProvideAssignedOrdersModelFactory(
      AssignedOrdersModule module, Provider<AssignedOrdersModel> modelProvider) {
    // Checked only when assertions are on; with them off, a null module surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public AssignedOrdersContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideAssignedOrdersModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssignedOrdersContract.Model> create(
      AssignedOrdersModule module, Provider<AssignedOrdersModel> modelProvider) {
    return new AssignedOrdersModule_ProvideAssignedOrdersModelFactory(module, modelProvider);
  }

  /** Proxies {@link AssignedOrdersModule#provideAssignedOrdersModel(AssignedOrdersModel)}. */
  public static AssignedOrdersContract.Model proxyProvideAssignedOrdersModel(
      AssignedOrdersModule instance, AssignedOrdersModel model) {
    return instance.provideAssignedOrdersModel(model);
  }
}
