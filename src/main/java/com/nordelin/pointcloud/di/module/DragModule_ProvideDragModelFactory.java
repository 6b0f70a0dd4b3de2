/*
 * Produces a DragContract.Model by fetching a DragModel from modelProvider and passing it through
 * DragModule.provideDragModel. The pair is fixed at construction, typically via create(). get()
 * has no cache, so each call asks the provider again and null-checks the result.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DragContract;
import com.nordelin.pointcloud.mvp.model.DragModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DragModule_ProvideDragModelFactory implements Factory<DragContract.Model> {
  private final DragModule module;

  private final Provider<DragModel> modelProvider;

  public DragModule_ProvideDragModelFactory(DragModule module, Provider<DragModel> modelProvider) {
    // These asserts are enforced only when JVM assertions are enabled; otherwise a null argument
    // fails later in get() with NullPointerException.
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DragContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideDragModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DragContract.Model> create(
      DragModule module, Provider<DragModel> modelProvider) {
    return new DragModule_ProvideDragModelFactory(module, modelProvider);
  }

  /** Proxies {@link DragModule#provideDragModel(DragModel)}. */
  public static DragContract.Model proxyProvideDragModel(DragModule instance, DragModel model) {
    // This path has no null check, unlike get().
    return instance.provideDragModel(model);
  }
}
