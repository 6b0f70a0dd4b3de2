/*
 * Carries a state string and a state code; faroInfoResponse is not set by the constructor and
 * stays null until assigned.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.retrofit.response.FaroInfoResponse;

public class ServerConnectEvent {
    public String state;
    public int stateCode;
    public FaroInfoResponse faroInfoResponse;

    public ServerConnectEvent(String state, int stateCode) {
        this.state = state;
        this.stateCode = stateCode;
    }
}
