/*
 * Holds a device's ip, mac, username and num; toString prints only ip and mac.
 */
package com.nordelin.pointcloud.mvp.model.entity;

public class DeviceInfo {
    public String ip, mac, username,num;
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ip='").append(ip);
        sb.append(", mac='").append(mac);
        return sb.toString();
    }
}
