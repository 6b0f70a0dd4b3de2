/*
 * Supplies WebViewContract.Model by getting a WebViewModel from its provider on each get and
 * returning it through WebViewModule.provideWebViewModel, which changes nothing. Whether gets
 * share an instance is up to the provider. create wraps the constructor. The proxy method calls
 * the module with a given model and no null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.mvp.contract.WebViewContract;
import com.nordelin.pointcloud.mvp.model.WebViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewModule_ProvideWebViewModelFactory implements Factory<WebViewContract.Model> {
  private final WebViewModule module;
  private final Provider<WebViewModel> modelProvider;

  public WebViewModule_ProvideWebViewModelFactory(
      WebViewModule module,
      Provider<WebViewModel> modelProvider) {
    assert module != null;
    this.module = module;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public WebViewContract.Model get() {
    // The module returns its argument unchanged, so a null from the provider ends here as a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWebViewModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewContract.Model> create(
      WebViewModule module,
      Provider<WebViewModel> modelProvider) {
    return new WebViewModule_ProvideWebViewModelFactory(module, modelProvider);
  }

  /** Proxies {@link WebViewModule#provideWebViewModel(WebViewModel)}. */
  public static WebViewContract.Model proxyProvideWebViewModel(WebViewModule instance, WebViewModel model) {
    return instance.provideWebViewModel(model);
  }
}
