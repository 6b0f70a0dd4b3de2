/*
 * Adapts AppModule.provideAppManager to a Provider. get calls the module every time and throws
 * NullPointerException with a message if the result is null. Caching is done by the DoubleCheck
 * wrapper in DaggerAppComponent, not here.
 */
package com.jess.arms.di.module;

import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory creating the AppManager.
 */
public final class AppModule_ProvideAppManagerFactory implements Factory<AppManager> {
  private final AppModule module;

  public AppModule_ProvideAppManagerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AppManager get() {
    // Each call here creates a new AppManager, because provideAppManager calls new; only the
    // wrapper makes it a single instance.
    return Preconditions.checkNotNull(
        module.provideAppManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppManager> create(AppModule module) {
    return new AppModule_ProvideAppManagerFactory(module);
  }

  /** Proxies {@link AppModule#provideAppManager()}. */
  public static AppManager proxyProvideAppManager(AppModule instance) {
    return instance.provideAppManager();
  }
}
