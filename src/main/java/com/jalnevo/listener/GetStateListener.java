/*
 * Callback that delivers one camera value with the request type it answers.
 */
package com.jalnevo.listener;

/**
 * Result of a GetThetaResultTask: the value read from the camera and the request type it answers.
 */
public interface GetStateListener {
    void getState(Object value, int type);
}
