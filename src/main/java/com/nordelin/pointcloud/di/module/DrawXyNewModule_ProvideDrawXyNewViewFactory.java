/*
 * Turns DrawXyNewModule.provideDrawXyNewView into a Dagger Factory. Each get() returns the view
 * the module was built with, after a null check. It has no dependencies other than the module.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DrawXyNewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DrawXyNewModule_ProvideDrawXyNewViewFactory implements Factory<DrawXyNewContract.View> {
  private final DrawXyNewModule module;

  public DrawXyNewModule_ProvideDrawXyNewViewFactory(DrawXyNewModule module) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DrawXyNewContract.View get() {
    // A module built with a null view makes this throw a NullPointerException with the message
    // instead of returning null.
    return Preconditions.checkNotNull(
        module.provideDrawXyNewView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DrawXyNewContract.View> create(DrawXyNewModule module) {
    return new DrawXyNewModule_ProvideDrawXyNewViewFactory(module);
  }

  /** Proxies {@link DrawXyNewModule#provideDrawXyNewView()}. */
  public static DrawXyNewContract.View proxyProvideDrawXyNewView(DrawXyNewModule instance) {
    return instance.provideDrawXyNewView();
  }
}
