/*
 * Provides an activity-scoped Retrofit.Builder on the injected OkHttpClient that converts plain
 * string and primitive bodies.
 */
package com.nordelin.pointcloud.di.module;

import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class RetrofitStringModule {

    @ActivityScope
    @Provides
    Retrofit.Builder provideRetrofit(OkHttpClient client) {
        // Returns the builder without a base URL, so the caller must set one before calling
        // build().
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                ;
    }
}
