/* Stand-in for the com.lzy.okgo library (not served by any registry): the common part of OkGo's request builders. */
package com.lzy.okgo.request;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;

import java.util.ArrayList;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the url, tag and parameters of a request; subclasses turn them into an OkHttp request.
 *
 * @param <T> the converted result type
 * @param <R> the concrete builder type, returned by the chaining methods
 */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    protected Object tag;
    /** Text parameters in the order they were added; a key may repeat. */
    protected final List<Map.Entry<String, String>> params = new ArrayList<>();
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Tags the request, so that {@code OkGo.getInstance().cancelTag(tag)} can cancel it. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        // Repeating a key adds another value here, whereas OkGo's params replaces the earlier
        // value for that key unless told not to.
        params.add(new AbstractMap.SimpleEntry<>(key, value));
        return (R) this;
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** Sets the converter used by {@link #adapt()}. */
    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** A call that runs this request synchronously with the converter set before. */
    public Call<T> adapt() {
        return new Call<>(generateRequest(), converter);
    }

    /** Sends the request in the background; the callback converts and receives the result. */
    public void execute(AbsCallback<T> callback) {
        new Call<>(generateRequest(), callback).enqueue(callback);
    }

    /** Builds the OkHttp request, carrying this request's tag. */
    public abstract okhttp3.Request generateRequest();
}
