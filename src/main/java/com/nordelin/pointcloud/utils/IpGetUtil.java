/*
 * Reads the DHCP gateway from WifiManager and formats it as dotted IPv4 text.
 */
package com.nordelin.pointcloud.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

/**
 * Addresses of the Wi-Fi network the phone is on.
 */
public class IpGetUtil {

    /**
     * The gateway of the joined Wi-Fi network as dotted text, e.g. "192.168.8.1";
     * "0.0.0.0" when there is none.
     */
    public static String getWifiRouteIPAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        // A missing DhcpInfo becomes 0, which formats as 0.0.0.0. Each byte is masked with 0xff
        // after its shift, so sign extension from a negative int never leaks in; 0x0108A8C0 gives
        // 192.168.8.1.
        int gateway = dhcpInfo == null ? 0 : dhcpInfo.gateway;
        // DhcpInfo holds the address with its first byte lowest.
        return (gateway & 0xff) + "." + (gateway >> 8 & 0xff) + "." + (gateway >> 16 & 0xff) + "." + (gateway >> 24 & 0xff);
    }
}
