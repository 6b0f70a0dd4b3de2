/*
 * Wires the web-view screen: a Builder takes a WebViewModule and an AppComponent, build() rejects
 * either being absent, and initialize() links providers into a graph without creating objects. The
 * first inject() asks the presenter provider, which pulls the contract model, the view and four
 * AppComponent services; the model in turn pulls the repository manager, Gson and Application.
 * Unlike the scan screens, this component has no ScanModule and exposes nothing but inject().
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.WebViewModule;
import com.nordelin.pointcloud.di.module.WebViewModule_ProvideWebViewModelFactory;
import com.nordelin.pointcloud.di.module.WebViewModule_ProvideWebViewViewFactory;
import com.nordelin.pointcloud.mvp.contract.WebViewContract;
import com.nordelin.pointcloud.mvp.model.WebViewModel;
import com.nordelin.pointcloud.mvp.model.WebViewModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.WebViewPresenter;
import com.nordelin.pointcloud.mvp.presenter.WebViewPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.WebViewActivity;
import com.nordelin.pointcloud.mvp.ui.activity.WebViewActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of WebViewComponent: the activity-scoped view, model and
 * presenter are each built once per component and injected into WebViewActivity.
 */
public final class DaggerWebViewComponent implements WebViewComponent {
  private Provider<WebViewContract.View> provideWebViewViewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * Concrete model provider consumed only by the module provider below, which exposes it as
   * WebViewContract.Model.
   */
  private Provider<WebViewModel> webViewModelProvider;

  private Provider<WebViewContract.Model> provideWebViewModelProvider;

  /**
   * The AppComponent adapters cache nothing; each get() calls back into AppComponent.
   */
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<WebViewPresenter> webViewPresenterProvider;

  /**
   * Holds the scoped presenter provider, so every inject() on this component yields the same
   * presenter.
   */
  private MembersInjector<WebViewActivity> webViewActivityMembersInjector;

  /**
   * Private; build() is the only caller and has already checked both inputs. The assert runs only
   * when assertions are enabled.
   */
  private DaggerWebViewComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order, the model's three inputs before the model and all
   * presenter inputs before the presenter, because create() captures the field values at that
   * moment and an unassigned field would be passed as null.
   */
  private void initialize(final Builder builder) {

    // The view factory depends only on the module instance, so it can be linked first.
    this.provideWebViewViewProvider =
        DoubleCheck.provider(
            WebViewModule_ProvideWebViewViewFactory.create(builder.webViewModule));

    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // noOp: the model receives no field injection after its constructor gets the repository
    // manager, Gson and Application.
    this.webViewModelProvider =
        DoubleCheck.provider(
            WebViewModel_Factory.create(
                MembersInjectors.<WebViewModel>noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // The module provider is cached too, so its provide method runs at most once per component.
    this.provideWebViewModelProvider =
        DoubleCheck.provider(
            WebViewModule_ProvideWebViewModelFactory.create(
                builder.webViewModule, webViewModelProvider));

    // These three adapters are created here, after the model, because only the presenter needs
    // them.
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // Six arguments after the injector, with no ScanApi; a change to the presenter's constructor
    // must match this list.
    this.webViewPresenterProvider =
        DoubleCheck.provider(
            WebViewPresenter_Factory.create(
                MembersInjectors.<WebViewPresenter>noOp(),
                provideWebViewModelProvider,
                provideWebViewViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    this.webViewActivityMembersInjector =
        WebViewActivity_MembersInjector.create(webViewPresenterProvider);
  }

  @Override
  public void inject(WebViewActivity activity) {
    // The first call builds the presenter and, through it, the model and view; later calls reuse
    // them.
    webViewActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the module and AppComponent; nothing is validated until build() except null setter
   * arguments.
   */
  public static final class Builder {
    private WebViewModule webViewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * WebViewModule and AppComponent are required.
     */
    public WebViewComponent build() {
      // The module is checked first, so if both are missing the exception names WebViewModule.
      if (webViewModule == null) {
        throw new IllegalStateException(
            WebViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebViewComponent(this);
    }

    /**
     * Null throws NullPointerException at once; calling again replaces the previous module.
     */
    public Builder webViewModule(WebViewModule webViewModule) {
      this.webViewModule = Preconditions.checkNotNull(webViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter forwards get() to one AppComponent method and throws NullPointerException with
   * this message on a null result, so the fault appears at first use, not in build().
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Application is read by both the model and the presenter, each through its own get() on this
   * adapter.
   */
  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
