/*
 * Wires PointCloudFileSelectorActivity to its presenter with the smallest of these graphs: no
 * ScanModule and no service API. initialize builds the view, model and presenter bindings from the
 * module and five AppComponent adapters. inject is the only way the graph is used. Each created
 * object is cached per component.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.PointCloudFileSelectorModule;
import com.nordelin.pointcloud.di.module.PointCloudFileSelectorModule_ProvidePointCloudFileSelectorModelFactory;
import com.nordelin.pointcloud.di.module.PointCloudFileSelectorModule_ProvidePointCloudFileSelectorViewFactory;
import com.nordelin.pointcloud.mvp.contract.PointCloudFileSelectorContract;
import com.nordelin.pointcloud.mvp.model.PointCloudFileSelectorModel;
import com.nordelin.pointcloud.mvp.model.PointCloudFileSelectorModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.PointCloudFileSelectorPresenter;
import com.nordelin.pointcloud.mvp.presenter.PointCloudFileSelectorPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.PointCloudFileSelectorActivity;
import com.nordelin.pointcloud.mvp.ui.activity.PointCloudFileSelectorActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of PointCloudFileSelectorComponent: the activity-scoped view, model and
 * presenter are each built once per component and injected into PointCloudFileSelectorActivity.
 */
public final class DaggerPointCloudFileSelectorComponent implements PointCloudFileSelectorComponent {
  /**
   * Supplied by the module alone; it is cached, so the presenter always receives the module's
   * first view object.
   */
  private Provider<PointCloudFileSelectorContract.View> providePointCloudFileSelectorViewProvider;

  /**
   * AppComponent adapters such as this one are not cached here; each get() asks AppComponent
   * again.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  /**
   * The concrete model, built from the repository manager, Gson and Application, and then exposed
   * through the module as the contract type.
   */
  private Provider<PointCloudFileSelectorModel> pointCloudFileSelectorModelProvider;

  private Provider<PointCloudFileSelectorContract.Model> providePointCloudFileSelectorModelProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Six providers feed this presenter; unlike the other components, no API object is among them.
   */
  private Provider<PointCloudFileSelectorPresenter> pointCloudFileSelectorPresenterProvider;

  /**
   * Holds the presenter provider, so the presenter chain is first built when inject runs.
   */
  private MembersInjector<PointCloudFileSelectorActivity> pointCloudFileSelectorActivityMembersInjector;

  /**
   * Reached only from build(), after both required inputs have been checked.
   */
  private DaggerPointCloudFileSelectorComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the current field values, so every provider must be assigned above the
   * block that passes it; the module-only view provider can come first because it has no other
   * inputs.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first view the module returns and returns it on every later get().
    this.providePointCloudFileSelectorViewProvider =
        DoubleCheck.provider(
            PointCloudFileSelectorModule_ProvidePointCloudFileSelectorViewFactory.create(builder.pointCloudFileSelectorModule));

    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // noOp() means the model gets no member injection after construction.
    this.pointCloudFileSelectorModelProvider =
        DoubleCheck.provider(
            PointCloudFileSelectorModel_Factory.create(
                MembersInjectors.<PointCloudFileSelectorModel>noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // Both layers are cached, so the presenter sees one model instance for the life of the
    // component.
    this.providePointCloudFileSelectorModelProvider =
        DoubleCheck.provider(
            PointCloudFileSelectorModule_ProvidePointCloudFileSelectorModelFactory.create(
                builder.pointCloudFileSelectorModule, pointCloudFileSelectorModelProvider));

    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // Arguments are passed by position and must follow the order in the create signature of
    // PointCloudFileSelectorPresenter_Factory.
    this.pointCloudFileSelectorPresenterProvider =
        DoubleCheck.provider(
            PointCloudFileSelectorPresenter_Factory.create(
                MembersInjectors.<PointCloudFileSelectorPresenter>noOp(),
                providePointCloudFileSelectorModelProvider,
                providePointCloudFileSelectorViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Repeated injections on one component set the same cached presenter.
    this.pointCloudFileSelectorActivityMembersInjector =
        PointCloudFileSelectorActivity_MembersInjector.create(pointCloudFileSelectorPresenterProvider);
  }

  @Override
  public void inject(PointCloudFileSelectorActivity activity) {
    // The first call triggers creation of the presenter, model and view; later calls reuse them.
    pointCloudFileSelectorActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Has no ScanModule slot, so this builder has no default to fill in; both setters reject null at
   * once.
   */
  public static final class Builder {
    private PointCloudFileSelectorModule pointCloudFileSelectorModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * PointCloudFileSelectorModule and AppComponent are required.
     */
    public PointCloudFileSelectorComponent build() {
      // This check runs before the AppComponent check, so a builder missing both reports this
      // module first.
      if (pointCloudFileSelectorModule == null) {
        throw new IllegalStateException(
            PointCloudFileSelectorModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPointCloudFileSelectorComponent(this);
    }

    public Builder pointCloudFileSelectorModule(PointCloudFileSelectorModule pointCloudFileSelectorModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so the failure happens at
      // the setter rather than in build().
      this.pointCloudFileSelectorModule = Preconditions.checkNotNull(pointCloudFileSelectorModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards every get() to AppComponent and throws NullPointerException with the message if the
   * result is null; the four adapters below repeat this for their own types.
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

  /**
   * Like the other adapters, it returns whatever AppComponent hands back on each call, with
   * nothing cached in this class.
   */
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
