/*
 * Supplies RTABMapContract.Model: get() obtains an RTABMapModel from modelProvider and runs it
 * through RTABMapModule.provideRTABMapModel, which returns it unchanged, then throws
 * NullPointerException on a null result. create() builds the factory, and the static proxy calls
 * the module method directly without the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.RTABMapContract;
import com.nordelin.pointcloud.mvp.model.RTABMapModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RTABMapModule_ProvideRTABMapModelFactory implements Factory<RTABMapContract.Model> {
  private final RTABMapModule module;

  private final Provider<RTABMapModel> modelProvider;

  public RTABMapModule_ProvideRTABMapModelFactory(RTABMapModule module,
      Provider<RTABMapModel> modelProvider) {
    // Enforced only with assertions enabled; otherwise a null module or provider fails inside
    // get().
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public RTABMapContract.Model get() {
    return Preconditions.checkNotNull(module.provideRTABMapModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RTABMapContract.Model> create(RTABMapModule module,
      Provider<RTABMapModel> modelProvider) {
    return new RTABMapModule_ProvideRTABMapModelFactory(module, modelProvider);
  }

  /** Proxies {@link RTABMapModule#provideRTABMapModel(RTABMapModel)}. */
  public static RTABMapContract.Model proxyProvideRTABMapModel(RTABMapModule instance,
      RTABMapModel model) {
    // No null check here, unlike get().
    return instance.provideRTABMapModel(model);
  }
}
