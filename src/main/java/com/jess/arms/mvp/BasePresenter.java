/*
 * Base for presenters. It stores the model and view it is given, collects Rx subscriptions through
 * addDispose, and on onDestroy cancels them, destroys the model and drops both references.
 * throwableStr maps a request failure to a fixed user message and shows it as a toast on the main
 * thread.
 */
package com.jess.arms.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Base presenter holding the model and the view, and the Rx subscriptions it started.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    /**
     * Uses the runtime subclass name, so each presenter logs under its own class.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected M mModel;
    protected V mRootView;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onStart() {
    }

    /**
     * Cancels the pending subscriptions, destroys the model and drops both references. Calling it
     * again does nothing more.
     */
    @Override
    public void onDestroy() {
        // Subscriptions are cleared before the references are dropped, so their callbacks stop
        // before mModel and mRootView become null.
        unDispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }

    /**
     * Keeps the subscription so that {@link #unDispose()} and {@link #onDestroy()} can cancel it.
     */
    protected void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            // Created on first use, so a presenter that never subscribes allocates no container.
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * Cancels every subscription added so far; later ones can still be added.
     */
    protected void unDispose() {
        if (mCompositeDisposable != null) {
            // clear() disposes the held subscriptions but leaves the container open. dispose()
            // would instead dispose anything added later at once.
            mCompositeDisposable.clear();
        }
    }

    /**
     * Tells the user, in a toast, why a request failed. Safe to call from any thread.
     */
    protected void throwableStr(final Context context, Throwable throwable) {
        final String msg;
        if (throwable instanceof UnknownHostException) {
            msg = "请检查您的网络设置";
        } else if (throwable instanceof SocketTimeoutException) {
            msg = "连接超时";
        } else if (throwable instanceof ConnectException) {
            msg = "连接出错";
        } else if (throwable instanceof HttpException) {
            // The HTTP status is appended; for example, a 404 response gives the server-error text
            // followed by 404.
            msg = "服务器错误 " + ((HttpException) throwable).code();
        } else {
            msg = "请求失败";
        }
        // Toasts need a thread with a Looper, so the message is posted to the main thread; the
        // context is held until the post runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
