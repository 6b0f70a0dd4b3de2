/*
 * Callback through which an access-point request reports its mode and the camera's answer.
 */
package com.jalnevo.listener;

/**
 * Result of an AccessPointsTask: its mode ("set", "get" or "delete") and the answer, "done" for a
 * change the camera made, an AccessPoint for a list, null when the camera could not be asked.
 */
public interface AccessPointListener {
    void accessPointInfo(String id, Object result);
}
