/*
 * Callback contract for HTTP work: status checks, changed file URLs, completion and errors.
 */
package com.jalnevo.listener;

public interface HttpEventListener {

    void onCheckStatus(boolean current_state);

    void onObjectChanged(String fileUrl);

    void onCompleted();

    void onError(String error);
}
