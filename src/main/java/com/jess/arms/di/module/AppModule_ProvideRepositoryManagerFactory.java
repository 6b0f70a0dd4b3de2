/*
 * Supplies AppModule's IRepositoryManager, built over the Retrofit that the injected provider
 * yields. get() first pulls a Retrofit from retrofitProvider, passes it to
 * provideRepositoryManager and throws NullPointerException if the module returns null. The factory
 * holds neither object, so how often each is created depends on the providers and scoping it is
 * wired with.
 */
package com.jess.arms.di.module;

import com.jess.arms.integration.IRepositoryManager;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory creating the repository manager over the default Retrofit.
 */
public final class AppModule_ProvideRepositoryManagerFactory implements Factory<IRepositoryManager> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideRepositoryManagerFactory(AppModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IRepositoryManager get() {
    // retrofitProvider.get() runs before the module call, so a failure while building Retrofit
    // surfaces here.
    return Preconditions.checkNotNull(
        module.provideRepositoryManager(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRepositoryManager> create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideRepositoryManagerFactory(module, retrofitProvider);
  }

  /** Proxies {@link AppModule#provideRepositoryManager(Retrofit)}. */
  public static IRepositoryManager proxyProvideRepositoryManager(AppModule instance, Retrofit retrofit) {
    return instance.provideRepositoryManager(retrofit);
  }
}
