/*
 * Supplies PlanFaroStandContract.View by returning the view the PlanFaroStandModule was built
 * with; create() makes the factory, and the static proxy reads the module without checks.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.PlanFaroStandContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlanFaroStandModule_ProvidePlanFaroStandViewFactory implements Factory<PlanFaroStandContract.View> {
  private final PlanFaroStandModule module;

  public PlanFaroStandModule_ProvidePlanFaroStandViewFactory(PlanFaroStandModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlanFaroStandContract.View get() {
    // If the module was constructed with a null view, this throws NullPointerException with this
    // message instead of injecting null.
    return Preconditions.checkNotNull(module.providePlanFaroStandView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanFaroStandContract.View> create(PlanFaroStandModule module) {
    return new PlanFaroStandModule_ProvidePlanFaroStandViewFactory(module);
  }

  /** Proxies {@link PlanFaroStandModule#providePlanFaroStandView()}. */
  public static PlanFaroStandContract.View proxyProvidePlanFaroStandView(
      PlanFaroStandModule instance) {
    return instance.providePlanFaroStandView();
  }
}
