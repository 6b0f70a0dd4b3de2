/*
 * Supplies the app-wide bindings. Most are made from the held Application or need no input; the
 * error handler is built from the Application binding, and the repository manager from the
 * Retrofit binding that ClientModule provides. Because each method is @Singleton, it runs at most
 * once per component, the first time its object is requested.
 */
package com.jess.arms.di.module;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageLoaderStrategy;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import retrofit2.Retrofit;

/**
 * App-wide objects: the Application, Gson, the error handler, the image loader, the app manager
 * and the repository manager.
 */
@Module
public class AppModule {
    /**
     * Log tag used when request errors are reported.
     */
    private static final String TAG = "AppModule";
    private final Application mApplication;

    public AppModule(Application application) {
        // Not checked here; a null Application fails only when it is first provided, because the
        // factory rejects a null result.
        this.mApplication = application;
    }

    @Singleton
    @Provides
    Application provideApplication() {
        return mApplication;
    }

    @Singleton
    @Provides
    Gson provideGson() {
        // Default Gson settings; every class that takes Gson from the component receives this one
        // instance.
        return new Gson();
    }

    /**
     * Errors handed to the handler are logged.
     */
    @Singleton
    @Provides
    RxErrorHandler provideRxErrorHandler(Application application) {
        // Uses the injected Application instead of mApplication; they are the same object, because
        // provideApplication returns the field.
        return RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        // Logged at error level with the stack trace; this listener shows the user
                        // nothing.
                        Log.e(TAG, "request error", t);
                    }
                })
                .build();
    }

    @Singleton
    @Provides
    ImageLoader provideImageLoader() {
        return new ImageLoader(new GlideImageLoaderStrategy());
    }

    @Singleton
    @Provides
    AppManager provideAppManager() {
        // Built from the held field directly, not through the Application binding.
        return new AppManager(mApplication);
    }

    @Singleton
    @Provides
    IRepositoryManager provideRepositoryManager(Retrofit retrofit) {
        // Takes the component's shared Retrofit, so the first request for the repository manager
        // also builds that Retrofit.
        return new RepositoryManager(retrofit);
    }
}
