/*
 * Declares what the app-wide graph exposes: the Application, networking (OkHttpClient, Retrofit
 * and its builder), Gson, the error handler, the image loader, the app manager and the repository
 * manager. A component that depends on this one can inject only what is listed here. AppModule and
 * ClientModule supply the bindings.
 */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;

import javax.inject.Singleton;

import dagger.Component;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * App-wide component; the screen and service components depend on it for these objects.
 */
@Singleton
@Component(modules = {AppModule.class, ClientModule.class})
public interface AppComponent {
    // The same instance that was passed to AppModule's constructor.
    Application application();

    /**
     * A new builder on each call, already holding a default base URL and the RxJava 2 call
     * adapter; callers add their own URL, client and converters.
     */
    Retrofit.Builder retrofit();

    /**
     * The Retrofit on the default base URL, with the OkHttpClient and a Gson converter.
     */
    Retrofit defaultRetrofit();

    OkHttpClient okHttpClient();

    Gson gson();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    AppManager appManager();

    IRepositoryManager repositoryManager();
}
