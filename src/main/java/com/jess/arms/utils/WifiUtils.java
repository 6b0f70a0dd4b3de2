/*
 * Wraps WifiManager and ConnectivityManager to switch Wi-Fi, leave the current network, read its
 * SSID and classify the active connection. Device networks are recognised by case-sensitive
 * substring tests on the SSID. getConnectWifiSsid never returns null, so those tests need no null
 * handling.
 */
package com.jess.arms.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi and network state helpers. The device networks are told apart by SSID: a Theta camera
 * contains "THETA", a FlashAir card "flashair" and a Faro scanner "LLS".
 */
public class WifiUtils {

    private static final String THETA = "THETA";
    private static final String FLASH_AIR = "flashair";
    private static final String FARO = "LLS";

    private WifiUtils() {
    }

    private static WifiManager wifiManager(Context context) {
        // Looked up through the application context, so the service is not tied to an activity
        // passed in.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Whether Wi-Fi is switched on.
     */
    public static boolean isWiFiOpen(Context context) {
        return wifiManager(context).isWifiEnabled();
    }

    /**
     * Switches Wi-Fi on or off.
     */
    public static void toggleWiFi(Context context, boolean enabled) {
        wifiManager(context).setWifiEnabled(enabled);
    }

    /**
     * Disables the current Wi-Fi network and disconnects from it, so it is not rejoined by itself.
     */
    public static void DisWiFi(Context context) {
        WifiManager manager = wifiManager(context);
        // -1 means the connection has no network ID, for example when it is not associated, so
        // there is nothing to disable.
        int netId = manager.getConnectionInfo().getNetworkId();
        if (netId != -1) {
            manager.disableNetwork(netId);
        }
        manager.disconnect();
    }

    /**
     * Information about the current Wi-Fi connection.
     */
    public static WifiInfo getWifi(Context context) {
        return wifiManager(context).getConnectionInfo();
    }

    /**
     * SSID of the current Wi-Fi connection, as the platform reports it (usually in double quotes).
     */
    public static String getConnectWifiSsid(Context context) {
        String ssid = getWifi(context).getSSID();
        // Null becomes an empty string, which matches none of the device markers.
        return ssid == null ? "" : ssid;
    }

    /**
     * Whether the current Wi-Fi is a Theta camera.
     */
    public static boolean isTheta(Context context) {
        // Substring test on the quoted SSID; for example, "THETAYL01102060.OSC" contains THETA,
        // while a lower-case "theta" would not match.
        return getConnectWifiSsid(context).contains(THETA);
    }

    /**
     * Whether the current Wi-Fi is a FlashAir card.
     */
    public static boolean isFlashAir(Context context) {
        return isFlashAir(getConnectWifiSsid(context));
    }

    /**
     * Whether the given SSID is a FlashAir card.
     */
    public static boolean isFlashAir(String ssid) {
        // Case-sensitive, so an SSID spelled FlashAir does not match the lower-case marker.
        return ssid != null && ssid.contains(FLASH_AIR);
    }

    /**
     * Whether the current Wi-Fi is a device network without internet (Theta, FlashAir or Faro).
     */
    public static boolean isSpecialWifi(Context context) {
        String ssid = getConnectWifiSsid(context);
        // Checks Theta, FlashAir and Faro in that order and returns true at the first match.
        return ssid.contains(THETA) || isFlashAir(ssid) || ssid.contains(FARO);
    }

    /**
     * Kind of the active network; {@link NetworkType#NETWORK_NO} when none is connected.
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo() is null when there is no default network. A network that exists
        // but is still connecting also counts as none.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                // Any other transport type, such as Bluetooth or VPN, ends up here.
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
