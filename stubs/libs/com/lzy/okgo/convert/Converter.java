/* Stand-in for the com.lzy.okgo library (not served by any registry): turns an OkHttp response into the result type. */
package com.lzy.okgo.convert;

/**
 * Converts the raw OkHttp response of a request into its result.
 */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
