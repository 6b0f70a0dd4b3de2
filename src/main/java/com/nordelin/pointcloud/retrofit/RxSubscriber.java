/*
 * Base Reactive Streams subscriber for BaseResponse results. Each emitted item goes straight to
 * the subclass's onNormal. Errors are logged, and three network failure types (unknown host,
 * socket timeout, connect) produce a short user message. onAbnormal is not invoked here;
 * subclasses call it for a response that carries an error. All messages go through snackbar.
 */
package com.nordelin.pointcloud.retrofit;

import android.os.Looper;
import android.util.Log;

import com.nordelin.pointcloud.retrofit.response.BaseResponse;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RxSubscriber<T extends BaseResponse> extends DisposableSubscriber<T> {


    @Override
    public void onNext(T t) {
        // No response code is checked here, so onNormal also receives error responses unless it
        // filters them itself.
        onNormal(t);
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        KLog.e(t);
        // Any other throwable type is only logged, with no message shown.
        if (t instanceof UnknownHostException) {
            snackbar("请检查您的网络设置");
        } else if (t instanceof SocketTimeoutException) {
            snackbar("连接超时");
        } else if (t instanceof ConnectException) {
            snackbar("连接出错");
        }
    }

    @Override
    public void onComplete() {
        Log.i("aaa","RxSubscriber: complete");
    }

    /**
     * 请求成功，但由于返回错误
     */
    public void onAbnormal(T t) {
        if (t == null) {
            snackbar("服务器访问失败");
            return;
        }
        // A code of 0 shows the generic text followed by "0"; any other code shows the server's
        // message.
        snackbar(t.getCode() == 0 ? "未知错误" + t.getCode() : t.getMsg());
    }

    /**
     * 请求且返回正常可以使用数据
     */
    public abstract void onNormal(T t);

    // Shows the message from a background thread that has its own Looper, which is told to quit
    // once the messages queued so far are handled, so the thread ends.
    private void snackbar(final String msg) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Without prepare, Looper.myLooper() below would return null on this plain thread.
                Looper.prepare();
                try {
                    UiUtils.snackbarText(msg);
                } catch (Exception e) {
                    Log.e("error", e.toString());
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }
}
