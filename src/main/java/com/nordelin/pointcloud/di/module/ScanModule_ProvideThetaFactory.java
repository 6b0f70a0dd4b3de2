/*
 * Supplies ScanApi instances by reading a Retrofit.Builder, OkHttpClient and Gson from its
 * providers on each get and handing them to ScanModule.provideTheta, which uses the client without
 * adding interceptors. Every get therefore builds a new Retrofit and a new service proxy. create
 * only wraps the constructor. The proxy method reaches the module directly with the given
 * arguments, bypassing the providers and the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.retrofit.ScanApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ScanModule_ProvideThetaFactory implements Factory<ScanApi> {
  private final ScanModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public ScanModule_ProvideThetaFactory(
      ScanModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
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
  public ScanApi get() {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module returns
    // null, so get either returns a non-null ScanApi or throws.
    return Preconditions.checkNotNull(
        module.provideTheta(builderProvider.get(), clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanApi> create(
      ScanModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ScanModule_ProvideThetaFactory(module, builderProvider, clientProvider, gsonProvider);
  }

  /** Proxies {@link ScanModule#provideTheta(Retrofit.Builder, OkHttpClient, Gson)}. */
  public static ScanApi proxyProvideTheta(ScanModule instance, Retrofit.Builder builder, OkHttpClient client, Gson gson) {
    return instance.provideTheta(builder, client, gson);
  }
}
