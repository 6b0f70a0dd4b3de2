/*
 * Supplies NordelinApi instances by pulling a Retrofit.Builder, OkHttpClient and Gson from its
 * three providers on every get and passing them to ScanModule.provideNordelin. Because the module
 * caches its Nordelin client, repeated gets return separate service objects that still share one
 * HTTP client. create is a static shortcut to the constructor. The proxy method calls the module
 * directly with caller-supplied arguments, skipping both the providers and the null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Factory that builds the Nordelin service through the module on every get call.
 */
public final class ScanModule_ProvideNordelinFactory implements Factory<NordelinApi> {
  private final ScanModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public ScanModule_ProvideNordelinFactory(
      ScanModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later with a NullPointerException on get.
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
  public NordelinApi get() {
    // A null return from the module becomes a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideNordelin(
            builderProvider.get(), clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NordelinApi> create(
      ScanModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ScanModule_ProvideNordelinFactory(module, builderProvider, clientProvider, gsonProvider);
  }

  /** Proxies {@link ScanModule#provideNordelin(Retrofit.Builder, OkHttpClient, Gson)}. */
  public static NordelinApi proxyProvideNordelin(ScanModule instance, Retrofit.Builder builder, OkHttpClient client, Gson gson) {
    return instance.provideNordelin(builder, client, gson);
  }
}
