/* Stand-in for the me.jessyan.rxerrorhandler library (not served by any registry): receives the errors handed to RxErrorHandler. */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/**
 * Handles an error from a request, e.g. by telling the user.
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
