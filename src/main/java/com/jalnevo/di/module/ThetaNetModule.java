/*
 * Dagger module, annotated @ActivityScope on its provider, that turns an injected Retrofit
 * builder, OkHttp client and Gson instance into a ThetaApi service. The two nested interfaces
 * declare hooks that adjust the OkHttp or Retrofit builder using a Context.
 */
package com.jalnevo.di.module;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jalnevo.retrofit.ThetaApi;

import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class ThetaNetModule {

    public interface  OkhttpConfiguration{
        void configOkhttp(Context context, OkHttpClient.Builder builder);

    }

    public interface RetrofitConfiguration{
        void configRetrofit(Context context, Retrofit.Builder retrofit);

    }

    @ActivityScope
    @Provides
    ThetaApi provideTheta(Retrofit.Builder builder, OkHttpClient client, Gson gson){
        // Retrofit resolves endpoint paths against this base URL, which must end with a slash.
        String url = "https://www.backend.example/app/api/";
        // Converters are tried in the order added. Scalars comes first so String and primitive types
        // use it; Gson normally accepts any type, so it handles everything else.
        builder.baseUrl(url)
               .client(client)
               .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
               .addConverterFactory(ScalarsConverterFactory.create())
               .addConverterFactory(GsonConverterFactory.create(gson));


        // The injected builder is changed in place, so it keeps this base URL, client, call
        // adapter and these converters after the call.
        return builder.build().create(ThetaApi.class);
    }

    /**
     * Builds an interceptor at BODY level, which logs request and response lines, headers and
     * bodies to Android's info log under the tag retrofit.
     */
    private static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("retrofit", "retrofit:" + message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;

    }
}
