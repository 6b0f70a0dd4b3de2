/*
 * Supplies SiteNewContract.View by asking SiteNewModule for the view it was built with, so every
 * get returns that same object. create wraps the constructor, and the proxy method skips the null
 * check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.SiteNewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SiteNewModule_ProvideSiteNewViewFactory implements Factory<SiteNewContract.View> {
  private final SiteNewModule module;

  public SiteNewModule_ProvideSiteNewViewFactory(SiteNewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SiteNewContract.View get() {
    // A module built with a null view makes every get throw a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideSiteNewView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SiteNewContract.View> create(SiteNewModule module) {
    return new SiteNewModule_ProvideSiteNewViewFactory(module);
  }

  /** Proxies {@link SiteNewModule#provideSiteNewView()}. */
  public static SiteNewContract.View proxyProvideSiteNewView(SiteNewModule instance) {
    return instance.provideSiteNewView();
  }
}
