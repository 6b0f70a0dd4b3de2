/*
 * Supplies the default Retrofit from ClientModule. get() pulls a builder, the OkHttpClient and the
 * Gson from their providers in that order, passes them to provideRetrofit, and throws
 * NullPointerException if the result is null. The factory keeps no Retrofit, so reuse depends on
 * how the providers and this factory are scoped where they are wired.
 */
package com.jess.arms.di.module;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory building the default Retrofit from a builder, the OkHttpClient and Gson.
 */
public final class ClientModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ClientModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ClientModule_ProvideRetrofitFactory(ClientModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert builderProvider != null;
    this.builderProvider = builderProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so a failing builder provider stops the call before
    // the client or Gson is requested.
    return Preconditions.checkNotNull(
        module.provideRetrofit(builderProvider.get(), clientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ClientModule module, Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ClientModule_ProvideRetrofitFactory(module, builderProvider, clientProvider, gsonProvider);
  }

  /** Proxies {@link ClientModule#provideRetrofit(Retrofit.Builder, OkHttpClient, Gson)}. */
  public static Retrofit proxyProvideRetrofit(ClientModule instance, Retrofit.Builder builder, OkHttpClient client, Gson gson) {
    return instance.provideRetrofit(builder, client, gson);
  }
}
