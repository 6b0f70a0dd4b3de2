/*
 * Supplies SliceApi instances by asking each of its three providers for a value on every get and
 * passing them to ScanModule.provideSlice. The module builds a new OkHttpClient for every slice
 * call, so each get produces both a new service object and a new underlying client. The static
 * create method wraps the constructor. The proxy method calls the module with caller-supplied
 * arguments and no null check.
 */
package com.nordelin.pointcloud.di.module;

import com.nordelin.pointcloud.retrofit.SliceApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ScanModule_ProvideSliceFactory implements Factory<SliceApi> {
  private final ScanModule module;
  private final Provider<Retrofit.Builder> builderProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public ScanModule_ProvideSliceFactory(
      ScanModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // Each assertion runs only with assertions enabled, so without them a null argument surfaces
    // instead as a NullPointerException from get.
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
  public SliceApi get() {
    return Preconditions.checkNotNull(
        module.provideSlice(builderProvider.get(), clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SliceApi> create(
      ScanModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new ScanModule_ProvideSliceFactory(module, builderProvider, clientProvider, gsonProvider);
  }

  /** Proxies {@link ScanModule#provideSlice(Retrofit.Builder, OkHttpClient, Gson)}. */
  public static SliceApi proxyProvideSlice(ScanModule instance, Retrofit.Builder builder, OkHttpClient client, Gson gson) {
    return instance.provideSlice(builder, client, gson);
  }
}
