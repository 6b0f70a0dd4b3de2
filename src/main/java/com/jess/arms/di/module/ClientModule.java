/*
 * Builds the networking stack: one OkHttpClient with URL rewriting and line logging, fresh
 * Retrofit builders preset with the placeholder base URL and the RxJava 2 adapter, and a default
 * Retrofit. The default Retrofit joins a builder, this client and the app's Gson, so it always
 * carries this client.
 */
package com.jess.arms.di.module;

import android.util.Log;

import com.google.gson.Gson;
import com.nordelin.pointcloud.base.BaseUrl;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network objects: the OkHttpClient, Retrofit builders and the default Retrofit.
 */
@Module
public class ClientModule {
    /**
     * No server of its own: callers set their base URL on the builder or use absolute URLs.
     */
    public static final String DEFAULT_BASE_URL = "http://localhost/";

    /**
     * Logs the request and response lines only, so bodies are never buffered for logging. Every
     * request, absolute URLs included, goes to the host that BaseUrl's setting names, if any.
     */
    @Singleton
    @Provides
    OkHttpClient provideOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("OkHttp", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // OkHttp runs application interceptors in the order they were added, so each URL passes
        // through BaseUrl.redirect first and the logger records the rewritten address.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(BaseUrl.redirect(chain.request().url().toString())).build()))
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * A new builder on every request, since callers configure and build it themselves. It already
     * has the default base URL and the RxJava 2 call adapter.
     */
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        // Retrofit.Builder is mutable, so a fresh one per request keeps a client or converter that
        // one caller adds out of another caller's build.
        return new Retrofit.Builder()
                .baseUrl(DEFAULT_BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client, Gson gson) {
        // Only this default Retrofit gets the Gson converter; builders taken from
        // provideRetrofitBuilder have none until their caller adds one.
        return builder.client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
