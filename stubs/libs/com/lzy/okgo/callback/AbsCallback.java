/* Stand-in for the com.lzy.okgo library (not served by any registry): callback of an asynchronous OkGo request. */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

/**
 * Receives the result of {@code Request.execute(callback)}. convertResponse runs on a background
 * thread; onSuccess and onError run on the main thread.
 */
public abstract class AbsCallback<T> implements Converter<T> {

    public abstract void onSuccess(Response<T> response);

    /** Called when the request failed, got a non-2xx answer or could not be converted. */
    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }
}
