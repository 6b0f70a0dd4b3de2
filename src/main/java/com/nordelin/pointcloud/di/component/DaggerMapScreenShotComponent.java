/*
 * Wires MapScreenShotActivity's presenter from a MapScreenShotModule and the shared AppComponent.
 * build() requires both, the constructor runs initialize() once, and inject() passes the presenter
 * to the activity. View, model and presenter are DoubleCheck-wrapped, so each is built once per
 * component. The Application, Gson, repository manager, error handler, image loader and app
 * manager are looked up from the AppComponent on every request. No ScanModule is taken and no API
 * accessors are exposed.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.MapScreenShotModule;
import com.nordelin.pointcloud.di.module.MapScreenShotModule_ProvideMapScreenShotModelFactory;
import com.nordelin.pointcloud.di.module.MapScreenShotModule_ProvideMapScreenShotViewFactory;
import com.nordelin.pointcloud.mvp.contract.MapScreenShotContract;
import com.nordelin.pointcloud.mvp.model.MapScreenShotModel;
import com.nordelin.pointcloud.mvp.model.MapScreenShotModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.MapScreenShotPresenter;
import com.nordelin.pointcloud.mvp.presenter.MapScreenShotPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.MapScreenShotActivity;
import com.nordelin.pointcloud.mvp.ui.activity.MapScreenShotActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of MapScreenShotComponent: the activity-scoped view, model and
 * presenter are each built once per component and injected into MapScreenShotActivity.
 */
public final class DaggerMapScreenShotComponent implements MapScreenShotComponent {
  /**
   * The view, both model providers and the presenter provider cache their first value; the
   * AppComponent-backed ones do not.
   */
  private Provider<MapScreenShotContract.View> provideMapScreenShotViewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<MapScreenShotModel> mapScreenShotModelProvider;

  private Provider<MapScreenShotContract.Model> provideMapScreenShotModelProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<MapScreenShotPresenter> mapScreenShotPresenterProvider;

  private MembersInjector<MapScreenShotActivity> mapScreenShotActivityMembersInjector;

  private DaggerMapScreenShotComponent(Builder builder) {
    // This only runs with assertions enabled; build() always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The view is created from the module on first use and then kept, so the presenter works with
    // that one view.
    this.provideMapScreenShotViewProvider =
        DoubleCheck.provider(
            MapScreenShotModule_ProvideMapScreenShotViewFactory.create(builder.mapScreenShotModule));

    // The repository manager, Gson and Application providers are assigned here because the model
    // factory just below captures them; moving the model above these lines would store null
    // providers.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // MapScreenShotModel receives no field injection (noOp) and is cached, so the model provider
    // below wraps exactly one instance.
    this.mapScreenShotModelProvider =
        DoubleCheck.provider(
            MapScreenShotModel_Factory.create(
                MembersInjectors.<MapScreenShotModel>noOp(),
                repositoryManagerProvider,
                gsonProvider,
                applicationProvider));

    // The module's provide method takes the cached model and returns it as
    // MapScreenShotContract.Model, so both providers yield the same object.
    this.provideMapScreenShotModelProvider =
        DoubleCheck.provider(
            MapScreenShotModule_ProvideMapScreenShotModelFactory.create(
                builder.mapScreenShotModule, mapScreenShotModelProvider));

    // The error handler, image loader and app manager are assigned late but still before the
    // presenter factory that captures them.
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider =
        new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider =
        new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // The presenter takes six providers in the factory's parameter order, without the API
    // providers the other screens pass; it is built on the first get().
    this.mapScreenShotPresenterProvider =
        DoubleCheck.provider(
            MapScreenShotPresenter_Factory.create(
                MembersInjectors.<MapScreenShotPresenter>noOp(),
                provideMapScreenShotModelProvider,
                provideMapScreenShotViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // The injector keeps the provider, so the presenter is resolved only when inject() runs.
    this.mapScreenShotActivityMembersInjector =
        MapScreenShotActivity_MembersInjector.create(mapScreenShotPresenterProvider);
  }

  @Override
  public void inject(MapScreenShotActivity activity) {
    // Injecting another activity instance through this component supplies the same cached
    // presenter.
    mapScreenShotActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Setters reject null at once via Preconditions.checkNotNull and return the builder for
   * chaining.
   */
  public static final class Builder {
    private MapScreenShotModule mapScreenShotModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * MapScreenShotModule and AppComponent are required.
     */
    public MapScreenShotComponent build() {
      // The module check comes first, so its message is the one thrown when both inputs are
      // missing.
      if (mapScreenShotModule == null) {
        throw new IllegalStateException(
            MapScreenShotModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build() creates a new component with its own cached view, model and presenter.
      return new DaggerMapScreenShotComponent(this);
    }

    public Builder mapScreenShotModule(MapScreenShotModule mapScreenShotModule) {
      this.mapScreenShotModule = Preconditions.checkNotNull(mapScreenShotModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() calls the AppComponent again; a null result throws a NullPointerException with the
   * message below, detected only when the model is first built.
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
   * The model and the presenter both draw on this one adapter, and each get() calls application()
   * again.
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

  /**
   * The app manager is first requested when the presenter is built, and it is checked for null in
   * the same way as the other adapters.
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
