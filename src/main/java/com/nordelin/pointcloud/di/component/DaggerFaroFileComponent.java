/*
 * Assembles the FaroFile screen's objects from two inputs, a FaroFileModule and the app-wide
 * AppComponent. build() validates them, the constructor calls initialize(), and initialize() links
 * the providers. The model is made from the repository manager, Gson and Application, the module
 * exposes it and the view, and the presenter combines those with four more AppComponent objects.
 * inject() then places the presenter into a FaroFileActivity; all caching lives in this instance,
 * so separate components share nothing they build themselves.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.FaroFileModule;
import com.nordelin.pointcloud.di.module.FaroFileModule_ProvideFaroFileModelFactory;
import com.nordelin.pointcloud.di.module.FaroFileModule_ProvideFaroFileViewFactory;
import com.nordelin.pointcloud.mvp.contract.FaroFileContract;
import com.nordelin.pointcloud.mvp.model.FaroFileModel;
import com.nordelin.pointcloud.mvp.model.FaroFileModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.FaroFilePresenter;
import com.nordelin.pointcloud.mvp.presenter.FaroFilePresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.FaroFileActivity;
import com.nordelin.pointcloud.mvp.ui.activity.FaroFileActivity_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of FaroFileComponent: the module's view and model, the presenter and the
 * injectors, all scoped to one built component.
 */
public final class DaggerFaroFileComponent implements FaroFileComponent {
  /**
   * Each adapter field asks AppComponent again on every get(); only the DoubleCheck-wrapped fields
   * below keep an object.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  /**
   * DoubleCheck makes the module's view provision run once per component; later calls return the
   * stored view.
   */
  private Provider<FaroFileContract.View> provideFaroFileViewProvider;

  /**
   * Plain factory with no cache, read only by the module provision in the next field, which itself
   * runs once per component.
   */
  private Provider<FaroFileModel> faroFileModelProvider;

  private Provider<FaroFileContract.Model> provideFaroFileModelProvider;

  private Provider<FaroFilePresenter> faroFilePresenterProvider;

  private MembersInjector<FaroFileActivity> faroFileActivityMembersInjector;

  /**
   * Only build() calls this, after checking its inputs; the assert has effect only when assertions
   * are enabled.
   */
  private DaggerFaroFileComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is constructed yet: every create() and DoubleCheck.provider() call only records
   * providers. Because create() reads each field's value now, keep every assignment above the
   * first factory that uses it.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // The view is the one handed to the module; scoped, so every user gets the same one.
    this.provideFaroFileViewProvider =
        DoubleCheck.provider(FaroFileModule_ProvideFaroFileViewFactory.create(builder.faroFileModule));

    // With a noOp members injector, no fields are set on the model after construction.
    this.faroFileModelProvider =
        FaroFileModel_Factory.create(
            MembersInjectors.<FaroFileModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider);

    // On the first get(), the module receives one model from faroFileModelProvider; the cached
    // result then serves every later call.
    this.provideFaroFileModelProvider =
        DoubleCheck.provider(FaroFileModule_ProvideFaroFileModelFactory.create(builder.faroFileModule, faroFileModelProvider));

    // The presenter is scoped too: the screen and its fragments share one instance.
    this.faroFilePresenterProvider =
        DoubleCheck.provider(
            FaroFilePresenter_Factory.create(
                MembersInjectors.<FaroFilePresenter>noOp(),
                provideFaroFileModelProvider,
                provideFaroFileViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // Holds the cached presenter provider, so every activity injected through this component
    // receives one shared presenter tied to the single cached view.
    this.faroFileActivityMembersInjector = FaroFileActivity_MembersInjector.create(faroFilePresenterProvider);
  }

  @Override
  public void inject(FaroFileActivity activity) {
    // A repeat inject on the same component reuses the cached presenter, model and view.
    faroFileActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Builder state is passed by reference: building twice from one builder yields two components
   * that share the FaroFileModule object but cache separately.
   */
  public static final class Builder {
    private FaroFileModule faroFileModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing input, checking FaroFileModule before
     * AppComponent.
     */
    public FaroFileComponent build() {
      if (faroFileModule == null) {
        throw new IllegalStateException(FaroFileModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFaroFileComponent(this);
    }

    public Builder faroFileModule(FaroFileModule faroFileModule) {
      // Preconditions.checkNotNull makes a null argument fail here with NullPointerException; a
      // later call overwrites the module.
      this.faroFileModule = Preconditions.checkNotNull(faroFileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to Provider; the five adapters after it differ only in
   * which AppComponent method they call.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from AppComponent raises NullPointerException with this message instead of reaching
      // the model factory.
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
      // The model factory and the presenter factory both read Application through this adapter.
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
      // Presenter input; a null ImageLoader fails here, before the presenter is built.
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
