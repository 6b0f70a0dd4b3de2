/*
 * Supplies AppModule's RxErrorHandler, created from the Application. get() pulls the Application
 * from applicationProvider, hands it to provideRxErrorHandler and throws NullPointerException if
 * the module returns null. No instance is kept here, so each call reaches the module again.
 */
package com.jess.arms.di.module;

import android.app.Application;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory creating the app-wide RxErrorHandler from the Application.
 */
public final class AppModule_ProvideRxErrorHandlerFactory implements Factory<RxErrorHandler> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideRxErrorHandlerFactory(AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RxErrorHandler get() {
    return Preconditions.checkNotNull(
        module.provideRxErrorHandler(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxErrorHandler> create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvideRxErrorHandlerFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#provideRxErrorHandler(Application)}. */
  public static RxErrorHandler proxyProvideRxErrorHandler(AppModule instance, Application application) {
    // Skips the null check that get() applies, so a null from the module reaches the caller.
    return instance.provideRxErrorHandler(application);
  }
}
