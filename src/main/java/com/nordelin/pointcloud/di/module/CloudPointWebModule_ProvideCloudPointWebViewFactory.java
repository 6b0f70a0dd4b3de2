/*
 * Exposes the cloud point web View to Dagger: get() returns the module's provided View and throws
 * on null, create() builds the factory and the static proxy calls the module without one.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.CloudPointWebContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudPointWebModule_ProvideCloudPointWebViewFactory
    implements Factory<CloudPointWebContract.View> {
  /**
   * Module whose stored View get() returns.
   */
  private final CloudPointWebModule module;

  public CloudPointWebModule_ProvideCloudPointWebViewFactory(CloudPointWebModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CloudPointWebContract.View get() {
    // Throws NullPointerException with this message if the module holds a null View.
    return Preconditions.checkNotNull(
        module.provideCloudPointWebView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudPointWebContract.View> create(CloudPointWebModule module) {
    return new CloudPointWebModule_ProvideCloudPointWebViewFactory(module);
  }

  /** Proxies {@link CloudPointWebModule#provideCloudPointWebView()}. */
  public static CloudPointWebContract.View proxyProvideCloudPointWebView(CloudPointWebModule instance) {
    return instance.provideCloudPointWebView();
  }
}
