/*
 * Supplies SiteNewContract.Model by taking a SiteNewModel from its provider on each get and
 * passing it through SiteNewModule.provideSiteNewModel, which returns it unchanged. Whether
 * successive gets share one model depends on that provider. create wraps the constructor. The
 * proxy method calls the module with a given model and skips the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.SiteNewContract;
import com.nordelin.pointcloud.mvp.model.SiteNewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SiteNewModule_ProvideSiteNewModelFactory implements Factory<SiteNewContract.Model> {
  private final SiteNewModule module;
  private final Provider<SiteNewModel> modelProvider;

  public SiteNewModule_ProvideSiteNewModelFactory(
      SiteNewModule module,
      Provider<SiteNewModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public SiteNewContract.Model get() {
    // The module hands back whatever the provider supplied, so a null model from the provider
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSiteNewModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SiteNewContract.Model> create(
      SiteNewModule module,
      Provider<SiteNewModel> modelProvider) {
    return new SiteNewModule_ProvideSiteNewModelFactory(module, modelProvider);
  }

  /** Proxies {@link SiteNewModule#provideSiteNewModel(SiteNewModel)}. */
  public static SiteNewContract.Model proxyProvideSiteNewModel(SiteNewModule instance, SiteNewModel model) {
    return instance.provideSiteNewModel(model);
  }
}
