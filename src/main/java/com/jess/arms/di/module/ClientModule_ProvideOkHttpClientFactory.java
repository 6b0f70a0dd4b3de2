/*
 * Supplies ClientModule's OkHttpClient to the graph: get() calls provideOkHttpClient() each time
 * and throws NullPointerException if it returns null. Nothing is cached here, so each get() that
 * reaches this factory builds a new client with its own interceptors.
 */
package com.jess.arms.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory creating the app-wide OkHttpClient.
 */
public final class ClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ClientModule module;

  public ClientModule_ProvideOkHttpClientFactory(ClientModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ClientModule module) {
    return new ClientModule_ProvideOkHttpClientFactory(module);
  }

  /** Proxies {@link ClientModule#provideOkHttpClient()}. */
  public static OkHttpClient proxyProvideOkHttpClient(ClientModule instance) {
    return instance.provideOkHttpClient();
  }
}
