/*
 * Supplies WebViewContract.View by returning the view held by WebViewModule, so every get returns
 * the same object. create wraps the constructor, and the proxy method skips the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WebViewContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewModule_ProvideWebViewViewFactory implements Factory<WebViewContract.View> {
  private final WebViewModule module;

  public WebViewModule_ProvideWebViewViewFactory(WebViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WebViewContract.View get() {
    // A module built with a null view makes every get fail here with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideWebViewView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewContract.View> create(WebViewModule module) {
    return new WebViewModule_ProvideWebViewViewFactory(module);
  }

  /** Proxies {@link WebViewModule#provideWebViewView()}. */
  public static WebViewContract.View proxyProvideWebViewView(WebViewModule instance) {
    return instance.provideWebViewView();
  }
}
