/*
 * Builds the object graph for the cloud point web screen: CloudPointWebModule supplies the view
 * and wraps the model, and AppComponent supplies the shared services. The Builder requires both,
 * and initialize() assigns providers in dependency order so each factory receives a provider that
 * is already set. AppComponent values come through adapters that call AppComponent on every get().
 * The view, the module's model and the presenter are cached per built component. inject() fills a
 * CloudPointWebActivity with that presenter and creates the chain on first use.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.CloudPointWebModule;
import com.nordelin.pointcloud.di.module.CloudPointWebModule_ProvideCloudPointWebModelFactory;
import com.nordelin.pointcloud.di.module.CloudPointWebModule_ProvideCloudPointWebViewFactory;
import com.nordelin.pointcloud.mvp.contract.CloudPointWebContract;
import com.nordelin.pointcloud.mvp.model.CloudPointWebModel;
import com.nordelin.pointcloud.mvp.model.CloudPointWebModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.CloudPointWebPresenter;
import com.nordelin.pointcloud.mvp.presenter.CloudPointWebPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.CloudPointWebActivity;
import com.nordelin.pointcloud.mvp.ui.activity.CloudPointWebActivity_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of CloudPointWebComponent: the module's view and model, the presenter and the
 * injectors, all scoped to one built component.
 */
public final class DaggerCloudPointWebComponent implements CloudPointWebComponent {
  /**
   * This and the next five providers keep nothing and go back to AppComponent on each get().
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<CloudPointWebContract.View> provideCloudPointWebViewProvider;

  /**
   * Unscoped: each get() can build a new CloudPointWebModel, and only the module wrapper below
   * fixes one.
   */
  private Provider<CloudPointWebModel> cloudPointWebModelProvider;

  private Provider<CloudPointWebContract.Model> provideCloudPointWebModelProvider;

  private Provider<CloudPointWebPresenter> cloudPointWebPresenterProvider;

  /**
   * Built from the presenter provider alone, so the activity receives the presenter and nothing
   * else directly.
   */
  private MembersInjector<CloudPointWebActivity> cloudPointWebActivityMembersInjector;

  /**
   * The assert runs only with assertions enabled; build() already guarantees both inputs.
   */
  private DaggerCloudPointWebComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The factory calls capture the current field values, so a provider must be assigned before any
   * line that passes it on, or null would be passed. No model, view or presenter is made during
   * this method.
   */
  private void initialize(final Builder builder) {

    // Every adapter captures builder.appComponent, which build() has already verified to be
    // non-null.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // The view is the one handed to the module; scoped, so every user gets the same one.
    this.provideCloudPointWebViewProvider =
        DoubleCheck.provider(CloudPointWebModule_ProvideCloudPointWebViewFactory.create(builder.cloudPointWebModule));

    // The noOp injector means construction alone supplies the model's repository manager, Gson and
    // application.
    this.cloudPointWebModelProvider =
        CloudPointWebModel_Factory.create(
            MembersInjectors.<CloudPointWebModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider);

    // Caching here makes the module's provide method run once per component, so it reads
    // cloudPointWebModelProvider once even though that provider is not scoped.
    this.provideCloudPointWebModelProvider =
        DoubleCheck.provider(CloudPointWebModule_ProvideCloudPointWebModelFactory.create(builder.cloudPointWebModule, cloudPointWebModelProvider));

    // The presenter is scoped too: the screen and its fragments share one instance.
    this.cloudPointWebPresenterProvider =
        DoubleCheck.provider(
            CloudPointWebPresenter_Factory.create(
                MembersInjectors.<CloudPointWebPresenter>noOp(),
                provideCloudPointWebModelProvider,
                provideCloudPointWebViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Holds a scoped presenter provider, so later injections reuse the first presenter instead of
    // creating another.
    this.cloudPointWebActivityMembersInjector = CloudPointWebActivity_MembersInjector.create(cloudPointWebPresenterProvider);
  }

  /**
   * The first call creates the presenter, model and view lookup; a second call, even for another
   * activity, gets that same presenter.
   */
  @Override
  public void inject(CloudPointWebActivity activity) {
    cloudPointWebActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CloudPointWebModule cloudPointWebModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before AppComponent, so with neither set the exception names
     * CloudPointWebModule. Building twice gives two components that share the modules but have
     * separate cached presenters.
     */
    public CloudPointWebComponent build() {
      if (cloudPointWebModule == null) {
        throw new IllegalStateException(CloudPointWebModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCloudPointWebComponent(this);
    }

    public Builder cloudPointWebModule(CloudPointWebModule cloudPointWebModule) {
      // A null argument fails here with a NullPointerException; calling the setter again replaces
      // the earlier module.
      this.cloudPointWebModule = Preconditions.checkNotNull(cloudPointWebModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads AppComponent on every get() and keeps nothing. A null answer raises a
   * NullPointerException with the message below, so the model or presenter is never built with
   * null.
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
