/*
 * Builds the object graph for the device-connect screen. The builder collects a
 * DeviceConnectModule and an AppComponent. initialize() chains providers from the app-wide
 * services through the model and view up to one presenter, and four inject methods pass that
 * presenter into the activity and three fragments. Only build() can create the component, and the
 * constructor wires every field at once. The caches live in the component instance, so each
 * build() starts its own set of scoped objects.
 */
package com.nordelin.pointcloud.di.component;

import android.app.Application;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.nordelin.pointcloud.di.module.DeviceConnectModule;
import com.nordelin.pointcloud.di.module.DeviceConnectModule_ProvideDeviceConnectModelFactory;
import com.nordelin.pointcloud.di.module.DeviceConnectModule_ProvideDeviceConnectViewFactory;
import com.nordelin.pointcloud.mvp.contract.DeviceConnectContract;
import com.nordelin.pointcloud.mvp.model.DeviceConnectModel;
import com.nordelin.pointcloud.mvp.model.DeviceConnectModel_Factory;
import com.nordelin.pointcloud.mvp.presenter.DeviceConnectPresenter;
import com.nordelin.pointcloud.mvp.presenter.DeviceConnectPresenter_Factory;
import com.nordelin.pointcloud.mvp.ui.activity.DeviceConnectActivity;
import com.nordelin.pointcloud.mvp.ui.activity.DeviceConnectActivity_MembersInjector;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroErrorFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroErrorFragment_MembersInjector;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroHistoryFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroHistoryFragment_MembersInjector;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroRunningFragment;
import com.nordelin.pointcloud.mvp.ui.fragment.FaroRunningFragment_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger implementation of DeviceConnectComponent: the module's view and model, the presenter and the
 * injectors, all scoped to one built component.
 */
public final class DaggerDeviceConnectComponent implements DeviceConnectComponent {
  /**
   * This and the next five fields adapt AppComponent methods into providers. They keep no value of
   * their own, so every get() calls the AppComponent again.
   */
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<DeviceConnectContract.View> provideDeviceConnectViewProvider;

  /**
   * On its own this provider is unscoped, so each get() would build a new DeviceConnectModel. In
   * this class it is read only by the scoped provider in the next field.
   */
  private Provider<DeviceConnectModel> deviceConnectModelProvider;

  private Provider<DeviceConnectContract.Model> provideDeviceConnectModelProvider;

  private Provider<DeviceConnectPresenter> deviceConnectPresenterProvider;

  /**
   * There is one injector per injectable class, and all four are given the same scoped presenter
   * provider.
   */
  private MembersInjector<FaroErrorFragment> faroErrorFragmentMembersInjector;

  private MembersInjector<DeviceConnectActivity> deviceConnectActivityMembersInjector;

  private MembersInjector<FaroRunningFragment> faroRunningFragmentMembersInjector;

  private MembersInjector<FaroHistoryFragment> faroHistoryFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, and only after it has checked both inputs. The assert is
   * evaluated only when the JVM runs with assertions enabled.
   */
  private DaggerDeviceConnectComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order. A factory captures the provider fields passed to
   * it when it is created, so using a field before its own assignment would hand the factory null.
   * Scoped objects are not created here: DoubleCheck builds each one on its first get().
   */
  private void initialize(final Builder builder) {

    // All six adapters share builder.appComponent, which build() has already checked is non-null.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(builder.appComponent);

    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(builder.appComponent);

    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    // The view is the one handed to the module; scoped, so every user gets the same one.
    this.provideDeviceConnectViewProvider =
        DoubleCheck.provider(DeviceConnectModule_ProvideDeviceConnectViewFactory.create(builder.deviceConnectModule));

    // The model factory receives the repository manager, Gson and Application providers with a
    // no-op members injector, so no fields are injected into the model after construction.
    this.deviceConnectModelProvider =
        DeviceConnectModel_Factory.create(
            MembersInjectors.<DeviceConnectModel>noOp(), repositoryManagerProvider, gsonProvider, applicationProvider);

    // DoubleCheck lets the module's model method run at most once per component. Later get() calls
    // return the cached DeviceConnectContract.Model, so the presenter always sees the same model.
    this.provideDeviceConnectModelProvider =
        DoubleCheck.provider(DeviceConnectModule_ProvideDeviceConnectModelFactory.create(builder.deviceConnectModule, deviceConnectModelProvider));

    // The presenter is scoped too: the screen and its fragments share one instance.
    this.deviceConnectPresenterProvider =
        DoubleCheck.provider(
            DeviceConnectPresenter_Factory.create(
                MembersInjectors.<DeviceConnectPresenter>noOp(),
                provideDeviceConnectModelProvider,
                provideDeviceConnectViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));

    // The injectors keep the provider, not a presenter, so the presenter is created when the first
    // inject call reads it. For example, injecting the activity and then FaroRunningFragment gives
    // both the same presenter, while a second built component supplies another.
    this.faroErrorFragmentMembersInjector = FaroErrorFragment_MembersInjector.create(deviceConnectPresenterProvider);

    this.deviceConnectActivityMembersInjector = DeviceConnectActivity_MembersInjector.create(deviceConnectPresenterProvider);

    this.faroRunningFragmentMembersInjector = FaroRunningFragment_MembersInjector.create(deviceConnectPresenterProvider);

    this.faroHistoryFragmentMembersInjector = FaroHistoryFragment_MembersInjector.create(deviceConnectPresenterProvider);
  }

  /**
   * The inject methods only delegate to injectors set up in initialize(), so they work as soon as
   * build() returns. Injecting the same object twice hands it the same cached presenter again.
   */
  @Override
  public void inject(FaroErrorFragment fragment) {
    faroErrorFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DeviceConnectActivity activity) {
    deviceConnectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FaroRunningFragment fragment) {
    faroRunningFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FaroHistoryFragment fragment) {
    faroHistoryFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The builder collects the two required inputs. Each setter throws NullPointerException on null
   * at once, and calling a setter twice keeps only the later value.
   */
  public static final class Builder {
    private DeviceConnectModule deviceConnectModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, then the AppComponent, and a missing one raises
     * IllegalStateException with its canonical name; with neither set, the message names
     * DeviceConnectModule. Each successful call returns a new component over the same inputs.
     */
    public DeviceConnectComponent build() {
      if (deviceConnectModule == null) {
        throw new IllegalStateException(DeviceConnectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDeviceConnectComponent(this);
    }

    public Builder deviceConnectModule(DeviceConnectModule deviceConnectModule) {
      this.deviceConnectModule = Preconditions.checkNotNull(deviceConnectModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls appComponent.repositoryManager() on every get() without caching. A null result becomes a
   * NullPointerException carrying the message shown, rather than reaching the model.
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

  /**
   * The remaining adapters repeat this pattern for Gson, Application, RxErrorHandler, ImageLoader
   * and AppManager: each value is fetched anew on every get(), and null is rejected.
   */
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
