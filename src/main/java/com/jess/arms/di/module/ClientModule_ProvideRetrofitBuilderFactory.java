/*
 * Supplies ClientModule's Retrofit.Builder. get() calls provideRetrofitBuilder() and rejects a
 * null result. No instance is kept, so each caller gets a separate builder it can configure
 * without affecting others.
 */
package com.jess.arms.di.module;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory creating a new preconfigured Retrofit.Builder on each get().
 */
public final class ClientModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final ClientModule module;

  public ClientModule_ProvideRetrofitBuilderFactory(ClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    // A new builder per call keeps callers' settings apart, since Retrofit.Builder is mutable.
    return Preconditions.checkNotNull(
        module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(ClientModule module) {
    return new ClientModule_ProvideRetrofitBuilderFactory(module);
  }

  /** Proxies {@link ClientModule#provideRetrofitBuilder()}. */
  public static Retrofit.Builder proxyProvideRetrofitBuilder(ClientModule instance) {
    return instance.provideRetrofitBuilder();
  }
}
