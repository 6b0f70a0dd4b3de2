/*
 * Dagger factory for ThetaApi. get() calls get() on each of the three providers, passes the
 * results to ThetaNetModule.provideTheta and returns the service, throwing NullPointerException
 * with the shown message if the module returns null. The factory stores only the module and its
 * providers, so every get() runs provideTheta again. create is the static constructor, and
 * proxyProvideTheta calls the module with caller-supplied arguments and no null check.
 */
package com.jalnevo.di.module;

import com.google.gson.Gson;
import com.jalnevo.retrofit.ThetaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ThetaNetModule_ProvideThetaFactory implements Factory<ThetaApi> {
  private final ThetaNetModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ThetaNetModule_ProvideThetaFactory(
      ThetaNetModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // Asserts run only when assertions are enabled; with them off, a null provider fails later
    // inside get().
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
  public ThetaApi get() {
    return Preconditions.checkNotNull(
        module.provideTheta(builderProvider.get(), clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThetaApi> create(
      ThetaNetModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ThetaNetModule_ProvideThetaFactory(
        module, builderProvider, clientProvider, gsonProvider);
  }

  /** Proxies {@link ThetaNetModule#provideTheta(Retrofit.Builder, OkHttpClient, Gson)}. */
  public static ThetaApi proxyProvideTheta(
      ThetaNetModule instance, Retrofit.Builder builder, OkHttpClient client, Gson gson) {
    return instance.provideTheta(builder, client, gson);
  }
}
