/*
 * Reports whether a connection succeeded, together with a message string; both are public fields.
 */
package com.nordelin.pointcloud.event;

public class FaroConnectStateEvent {
    public boolean connectSuccess;
    public String msg;

    public FaroConnectStateEvent(boolean connectSuccess, String msg) {
        this.connectSuccess = connectSuccess;
        this.msg = msg;
    }
}
