/*
 * Keeps the current camera's address and credentials in a process-wide singleton and builds a new
 * Retrofit from them on each getRetrofit call. setThetaData has to run before getRetrofit for the
 * new values to apply, because Retrofits built earlier keep the old address and header. Requests
 * time out after 10 seconds when connecting and 30 seconds when reading.
 */
package com.jalnevo.retrofit;

import com.jalnevo.utils.ThetaConnector;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit for the Theta camera the screen is connected to: the camera's address (its hotspot
 * address when none is set), reached through the host setting, and, when a user name is set, its
 * credentials in an Authorization header on every request.
 */
public class ThetaNet {
    private static final ThetaNet INSTANCE = new ThetaNet();

    private String ip;
    private String userName;
    private String password;

    private ThetaNet() {
    }

    public static ThetaNet getInstance() {
        return INSTANCE;
    }

    /**
     * The camera to talk to from now on: its ip (null for its hotspot) and its user and password
     * (null for none).
     */
    public void setThetaData(String ip, String userName, String password) {
        this.ip = ip;
        this.userName = userName;
        this.password = password;
    }

    /**
     * A Retrofit for the current camera.
     */
    public Retrofit getRetrofit() {
        // Copies the fields into locals, so the interceptor keeps this call's values even if
        // setThetaData runs later. A null password becomes an empty one.
        final String user = userName;
        final String pass = password == null ? "" : password;
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // A null or empty user name means no Authorization header at all. For example, user u with
        // a null password sends basic credentials for u with an empty password.
        if (user != null && !user.isEmpty()) {
            client.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", Credentials.basic(user, pass)).build()));
        }
        return new Retrofit.Builder()
                .baseUrl(ThetaConnector.baseUrl(ip))
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
