/*
 * Wires the FaroControl screen from a FaroControlModule and an AppComponent: build() checks both
 * and passes the Builder to the private constructor, and initialize() links the providers. Six
 * adapters forward app-wide objects from AppComponent. The model is made from the repository
 * manager, Gson and Application, and the module exposes it together with the view. The presenter
 * combines those with four more app-wide objects, and inject() writes it into a
 * FaroControlActivity. Cached objects live in the fields of one component instance, so they are
 * shared only by callers of that same instance.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.FaroControlModule;
import com.nordelin.pointcloud.di.module.FaroControlModule_ProvideFaroControlModelFactory;
import com.nordelin.pointcloud.di.module.FaroControlModule_ProvideFaroControlViewFactory;
import com.nordelin.pointcloud.mvp.contract.FaroControlContract;
import com.nordelin.pointcloud.mvp.model.FaroControlModel;
import com.nordelin.pointcloud.mvp.model.FaroControlModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.FaroControlPresenter;
import com.nordelin.pointcloud.mvp.presenter.FaroControlPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.FaroControlActivity;
import com.nordelin.pointcloud.mvp.ui.activity.FaroControlActivity_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of FaroControlComponent: the module's view and model, the presenter and the
 * injectors, all scoped to one built component.
 */
public final class DaggerFaroControlComponent implements FaroControlComponent {
  /**
   * Forwards to AppComponent.repositoryManager() on every get(); nothing is cached at this level,
   * so any reuse depends on AppComponent itself.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * Cached view: DoubleCheck runs the module's view provision once per component and returns that
   * same object afterward.
   */
  private Provider<FaroControlContract.View> provideFaroControlViewProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new FaroControlModel; its one reader is the
   * cached module provision, which calls it only once per component.
   */
  private Provider<FaroControlModel> faroControlModelProvider;

  private Provider<FaroControlContract.Model> provideFaroControlModelProvider;

  private Provider<FaroControlPresenter> faroControlPresenterProvider;

  private MembersInjector<FaroControlActivity> faroControlActivityMembersInjector;

  /**
   * Private so that only Builder.build() can call it, after both required inputs are checked; the
   * assert fires only when assertions are enabled.
   */
  private DaggerFaroControlComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new empty Builder each time; set both inputs and then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers only and creates no objects, because the factories and DoubleCheck wait for
   * get(). Each create() reads the fields passed to it at call time, so a provider must be
   * assigned above any factory that takes it, or that factory would capture null.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // The view is the one handed to the module; scoped, so every user gets the same one.
    this.provideFaroControlViewProvider =
        DoubleCheck.provider(FaroControlModule_ProvideFaroControlViewFactory.create(builder.faroControlModule));

    // The noOp injector means no fields of the model are injected after construction; the factory
    // receives only the repository manager, Gson and Application providers.
    this.faroControlModelProvider =
        FaroControlModel_Factory.create(
            MembersInjectors.<FaroControlModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider);

    // The first get() calls the module with one model taken from faroControlModelProvider;
    // DoubleCheck stores the result, so later calls skip both the module and the model factory.
    this.provideFaroControlModelProvider =
        DoubleCheck.provider(FaroControlModule_ProvideFaroControlModelFactory.create(builder.faroControlModule, faroControlModelProvider));

    // The presenter is scoped too: the screen and its fragments share one instance.
    this.faroControlPresenterProvider =
        DoubleCheck.provider(
            FaroControlPresenter_Factory.create(
                MembersInjectors.<FaroControlPresenter>noOp(),
                provideFaroControlModelProvider,
                provideFaroControlViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Bound to the cached presenter provider, so every activity injected by this component gets
    // one and the same presenter.
    this.faroControlActivityMembersInjector = FaroControlActivity_MembersInjector.create(faroControlPresenterProvider);
  }

  @Override
  public void inject(FaroControlActivity activity) {
    // Calling inject again on the same component creates nothing new: the presenter, model and
    // view come from their caches.
    faroControlActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Holds the module and AppComponent until build(); a builder used for two builds gives both
   * components the same module object but separate caches.
   */
  public static final class Builder {
    private FaroControlModule faroControlModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so if both are missing the message names
     * FaroControlModule.
     */
    public FaroControlComponent build() {
      if (faroControlModule == null) {
        throw new IllegalStateException(FaroControlModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFaroControlComponent(this);
    }

    public Builder faroControlModule(FaroControlModule faroControlModule) {
      // Null is rejected here with NullPointerException, not at build(); calling the setter again
      // replaces the earlier module.
      this.faroControlModule = Preconditions.checkNotNull(faroControlModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts one AppComponent method to Provider so that factories can take it; the other adapters
   * below follow the same shape.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from AppComponent becomes a NullPointerException carrying this message, so no
      // factory is ever handed null.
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
      // Application goes to both the model and the presenter through this one adapter.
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
      // Presenter-only input; a null ImageLoader fails here rather than inside the presenter.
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
