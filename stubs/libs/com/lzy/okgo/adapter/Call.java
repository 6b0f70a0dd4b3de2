/* Stand-in for the com.lzy.okgo library (not served by any registry): one OkGo call, run synchronously or in the background. */
package com.lzy.okgo.adapter;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Callback;

/**
 * Sends a built request through OkGo's client and converts the answer, as returned by
 * {@code Request.adapt()}. A non-2xx answer or a converter failure gives an error Response.
 */
public final class Call<T> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final okhttp3.Request request;
    private final Converter<T> converter;

    public Call(okhttp3.Request request, Converter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    /** Sends the request on the calling thread. */
    public Response<T> execute() {
        try {
            return convert(OkGo.getInstance().getOkHttpClient().newCall(request).execute());
        } catch (IOException e) {
            return Response.error(e, null);
        }
    }

    /**
     * Sends the request in the background and reports to the callback on the main thread. Nothing
     * is reported for a call cancelled through {@code OkGo.cancelTag}.
     */
    public void enqueue(AbsCallback<T> callback) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, Response.error(e, null));
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                Response<T> response = convert(raw);
                if (!call.isCanceled()) {
                    deliver(callback, response);
                }
            }
        });
    }

    private void deliver(AbsCallback<T> callback, Response<T> response) {
        MAIN.post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }

    private Response<T> convert(okhttp3.Response raw) {
        try (okhttp3.Response r = raw) {
            // Every non-2xx code becomes an error here, whereas OkGo treats only 404 and codes of
            // 500 or more as errors and hands the other codes to the converter.
            if (!r.isSuccessful()) {
                return Response.error(new IOException("HTTP " + r.code() + " " + r.message()
                        + " for " + request.url()), r);
            }
            return Response.success(converter.convertResponse(r), r);
        } catch (Throwable t) {
            return Response.error(t, raw);
        }
    }
}
