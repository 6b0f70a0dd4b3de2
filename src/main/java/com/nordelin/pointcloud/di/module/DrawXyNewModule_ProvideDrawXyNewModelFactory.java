/*
 * Wraps DrawXyNewModule.provideDrawXyNewModel as a Dagger Factory. Each get() pulls a
 * DrawXyNewModel from the injected provider, passes it through the module and null-checks the
 * result. The static create builds the factory, and the proxy calls the module method directly
 * with a model the caller already has.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.DrawXyNewContract;
import com.nordelin.pointcloud.mvp.model.DrawXyNewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DrawXyNewModule_ProvideDrawXyNewModelFactory implements Factory<DrawXyNewContract.Model> {
  private final DrawXyNewModule module;

  /**
   * Queried on every get(), so whether each call yields a fresh model depends on how this provider
   * is scoped.
   */
  private final Provider<DrawXyNewModel> modelProvider;

  public DrawXyNewModule_ProvideDrawXyNewModelFactory(
      DrawXyNewModule module, Provider<DrawXyNewModel> modelProvider) {
    // These asserts take effect only with JVM assertions enabled; otherwise null inputs surface at
    // get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public DrawXyNewContract.Model get() {
    // The provider is read before the module runs, and a null result throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideDrawXyNewModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but typed as the Factory interface.
   */
  public static Factory<DrawXyNewContract.Model> create(
      DrawXyNewModule module, Provider<DrawXyNewModel> modelProvider) {
    return new DrawXyNewModule_ProvideDrawXyNewModelFactory(module, modelProvider);
  }

  /** Proxies {@link DrawXyNewModule#provideDrawXyNewModel(DrawXyNewModel)}. */
  public static DrawXyNewContract.Model proxyProvideDrawXyNewModel(
      DrawXyNewModule instance, DrawXyNewModel model) {
    return instance.provideDrawXyNewModel(model);
  }
}
