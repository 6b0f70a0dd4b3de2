/*
 * Registers each service on the default EventBus and then runs init in onCreate. onDestroy
 * unregisters and disposes every subscription kept through addDispose. The composite is created on
 * the first addDispose and set to null after disposal.
 */
package com.jess.arms.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

/**
 * Base service: registers on the EventBus and calls {@link #init()} when created; on destroy it
 * unregisters and cancels the subscriptions added with {@link #addDispose(Disposable)}.
 */
public abstract class BaseService extends Service {
    protected final String TAG = this.getClass().getSimpleName();
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration comes before init, so events posted during init reach the service.
        EventBus.getDefault().register(this);
        init();
    }

    /**
     * Binding is not offered unless a subclass overrides this.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mCompositeDisposable != null) {
            // Cancels every kept subscription at once. The field is nulled so that a later
            // addDispose starts a new composite; adding to a disposed one would dispose the new
            // item at once.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * Keeps the subscription so that it is cancelled when the service is destroyed.
     */
    protected void addDispose(Disposable disposable) {
        // Created on first use, so a service that never subscribes allocates no composite.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Sets the service up (injection, handlers...); called from onCreate.
     */
    public abstract void init();
}
