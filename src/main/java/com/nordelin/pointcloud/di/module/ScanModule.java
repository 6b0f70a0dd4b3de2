/*
 * Builds three Retrofit service interfaces for activity-scoped injection, each from the injected
 * Retrofit.Builder, OkHttpClient and Gson, with RxJava2 call adapters and Gson then scalars
 * converters. ScanApi talks to BaseUrl.URL through the injected client unchanged. NordelinApi
 * talks to BaseUrl.NORDELIN_URL through a derived client that attaches the stored login token to
 * each request and saves any token a response returns. SliceApi uses a second derived client that
 * only sends the token, under another header. Both derived clients come from newBuilder on the
 * injected client, so they keep its settings and existing interceptors.
 */
package com.nordelin.pointcloud.di.module;

import android.support.annotation.NonNull;

import com.nordelin.pointcloud.base.NordelinLoginManager;
import com.nordelin.pointcloud.base.BaseUrl;
import com.nordelin.pointcloud.retrofit.NordelinApi;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.retrofit.SliceApi;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

@dagger.Module
public class ScanModule {
    /**
     * Stays null until the first provideNordelin call and is reused after that; the client
     * argument of any later call is ignored.
     */
    private OkHttpClient mNordelinClient;


    @ActivityScope
    @Provides
    ScanApi provideTheta(Retrofit.Builder builder, OkHttpClient client, Gson gson) {
        // Retrofit consults converter factories in the order they were added, so Gson is tried
        // before the scalars converter for each body type.
        builder.baseUrl(BaseUrl.URL).client(client).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).addConverterFactory(ScalarsConverterFactory.create());
        // build() creates a new Retrofit on every call, so each call returns a distinct ScanApi
        // proxy.
        return builder.build().create(ScanApi.class);
    }

    @ActivityScope
    @Provides
    NordelinApi provideNordelin(Retrofit.Builder builder, OkHttpClient client, Gson gson) {
        // This client is cached in the module, so every NordelinApi from this module instance shares
        // one client and one token interceptor.
        builder.baseUrl(BaseUrl.NORDELIN_URL).client(getNordelinHttpClient(client)).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).addConverterFactory(ScalarsConverterFactory.create());
        return builder.build().create(NordelinApi.class);
    }

    @ActivityScope
    @Provides
    SliceApi provideSlice(Retrofit.Builder builder, OkHttpClient client, Gson gson) {
        // This client gets longer timeouts and sends the token under the slice header instead of
        // the Nordelin header.
        builder.baseUrl(BaseUrl.redirect("https://slice-server.example:8443/slice/")).client(getSliceHttpClient(client)).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).addConverterFactory(ScalarsConverterFactory.create());
        return builder.build().create(SliceApi.class);
    }


    private OkHttpClient getNordelinHttpClient(@NonNull OkHttpClient client) {
        // Only the first call builds the client, so its interceptor chain is fixed from then on.
        if (mNordelinClient == null) {
            OkHttpClient.Builder builder = client.newBuilder();

            // Index 0 puts this interceptor ahead of any interceptors already on the injected
            // client, so those later interceptors already see the token header on the request.
            builder.interceptors().add(0, new Interceptor() {
                @Override
                public Response intercept(@NonNull Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    // The token is read fresh for every request, so a token saved from one
                    // response is sent on the next request; an empty token means no header is
                    // added.
                    if (!NordelinLoginManager.getInstance().getToken().isEmpty()) {
                        request.addHeader(NordelinLoginManager.NORDELIN_TOKEN_HEADER, NordelinLoginManager.getInstance().getToken());
                    }
                    Response proceed = chain.proceed(request.build());
                    // Only the first value of the token header is kept; a response without the
                    // header leaves the stored token unchanged.
                    List<String> headers = proceed.headers(NordelinLoginManager.NORDELIN_TOKEN_HEADER);
                    if(!headers.isEmpty()){
                        NordelinLoginManager.getInstance().saveToken(headers.get(0));
                    }
                    return proceed;
                }
            });

            mNordelinClient = builder.build();
        }
        return mNordelinClient;
    }

    /**
     * Builds a new client on every call rather than caching one, so each SliceApi gets its own
     * client.
     */
    private OkHttpClient getSliceHttpClient(@NonNull OkHttpClient client) {
        OkHttpClient.Builder builder = client.newBuilder();

        // Connect and read waits are raised to 600 seconds (ten minutes) each; the write timeout
        // stays whatever the injected client has.
        builder.connectTimeout(600, TimeUnit.SECONDS);
        builder.readTimeout(600, TimeUnit.SECONDS);

        builder.interceptors().add(0, new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request.Builder request =  chain.request().newBuilder();
                // As in the Nordelin interceptor, the header is added only for a non-empty token,
                // but tokens returned in responses are not read back here.
                if (!NordelinLoginManager.getInstance().getToken().isEmpty()) {
                    request.addHeader(NordelinLoginManager.SLICE_TOKEN_HEADER, NordelinLoginManager.getInstance().getToken());
                }

                return chain.proceed(request.build());
            }
        });

        return builder.build();
    }
}
