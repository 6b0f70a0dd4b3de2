/*
 * A singleton around WifiManager, plus static checks that fetch their own managers. Joining a
 * network happens asynchronously: startScan and addWiFiNetwork only hand requests to the system,
 * and the outcome arrives later by broadcast. Connected devices come from parsing the ARP table,
 * and mHotSpotIp keeps the chosen device address in memory on the singleton for as long as the
 * process lives.
 */
package com.nordelin.pointcloud.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.nordelin.pointcloud.mvp.model.entity.DeviceInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Wi-Fi helpers over WifiManager: switching Wi-Fi on, scanning, joining a network, the phone's
 * hotspot state and the devices connected to it (read from the ARP table).
 */
public class WiFiUtil {
    /**
     * Codes returned by {@link #checkWifi(Context)}.
     */
    public static final int WIFI_NONE = 0;
    public static final int WIFI_OTHER = 1;
    public static final int WIFI_THETA = 10;
    public static final int WIFI_SLAM = 15;

    /**
     * Gateway address of the SLAM lidar's own network.
     */
    private static final String SLAM_GATEWAY = "10.42.0.1";
    /**
     * Matched with contains against the SSID, case-sensitively, so any SSID that includes this
     * text counts.
     */
    private static final String THETA = "THETA";
    private static final String ARP_TABLE = "/proc/net/arp";
    /**
     * ARP rows with this hardware address have no resolved device and are skipped.
     */
    private static final String EMPTY_MAC = "00:00:00:00:00:00";

    /**
     * Security types accepted by {@link #addWiFiNetwork(String, String, Data)}.
     */
    public enum Data {
        /**
         * Open network: only key management NONE is set, and the password is ignored.
         */
        WIFI_CIPHER_NOPASS,
        WIFI_CIPHER_WPA2
    }

    /**
     * Created once from the first caller's context and ignoring later ones; using the application
     * context keeps no activity alive.
     */
    private static WiFiUtil sInstance;

    private final WifiManager mWifiManager;
    private String mHotSpotIp;

    private WiFiUtil(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WiFiUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WiFiUtil(context);
        }
        return sInstance;
    }

    public boolean isWifiEnabled() {
        return mWifiManager.isWifiEnabled();
    }

    /**
     * Switches Wi-Fi on; the change is announced by WIFI_STATE_CHANGED_ACTION.
     */
    public void openWifi() {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    public void startScan() {
        // Results are not returned here; read them with getScanResults after the scan-results
        // broadcast.
        mWifiManager.startScan();
    }

    /**
     * Results of the latest scan; empty when there are none.
     */
    public List<ScanResult> getScanResults() {
        List<ScanResult> results = mWifiManager.getScanResults();
        return results != null ? results : Collections.<ScanResult>emptyList();
    }

    /**
     * Adds (or replaces) the configuration for ssid and asks the system to join it. The result
     * comes later as a network state broadcast.
     */
    public boolean addWiFiNetwork(String ssid, String password, Data type) {
        // WifiConfiguration expects a plain-text SSID and key in double quotes, so MyNet becomes
        // "MyNet"; the comparison below uses the same quoted form.
        String quotedSsid = "\"" + ssid + "\"";
        List<WifiConfiguration> configured = mWifiManager.getConfiguredNetworks();
        if (configured != null) {
            // Every saved profile with the same SSID is removed first, so an old password or
            // security type can't linger next to the new one.
            for (WifiConfiguration existing : configured) {
                if (quotedSsid.equals(existing.SSID)) {
                    mWifiManager.removeNetwork(existing.networkId);
                }
            }
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quotedSsid;
        if (type == Data.WIFI_CIPHER_WPA2) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            // WPA2 is expressed as WPA_PSK key management with the RSN protocol.
            config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int netId = mWifiManager.addNetwork(config);
        // -1 means addNetwork rejected the configuration. Passing true to enableNetwork also
        // disables the other saved networks, so the system tries this one.
        return netId != -1 && mWifiManager.enableNetwork(netId, true);
    }

    /**
     * Whether the phone's Wi-Fi hotspot is on. The WifiManager method is hidden, so it is called
     * by reflection; false when it cannot be called.
     */
    public boolean isWifiApEnabled() {
        try {
            // The hidden method is looked up by name on each call. Any failure, including a
            // missing method or a null result during unboxing, lands in the catch and yields
            // false.
            return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(mWifiManager);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Addresses of the devices in the ARP table, e.g. clients of the phone's hotspot.
     */
    public ArrayList<String> getConnectedIP() {
        ArrayList<String> ips = new ArrayList<>();
        for (DeviceInfo device : getHotspotInfoList()) {
            ips.add(device.ip);
        }
        return ips;
    }

    /**
     * Address of the hotspot client chosen as the scanner; null when none is chosen.
     */
    public String getHotSpotIp() {
        return mHotSpotIp;
    }

    public void setHotSpotIp(String ip) {
        mHotSpotIp = ip;
    }

    /**
     * Devices with a resolved MAC address in the ARP table, each with ip and mac set.
     * Empty when the table cannot be read.
     */
    public static ArrayList<DeviceInfo> getHotspotInfoList() {
        ArrayList<DeviceInfo> devices = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_TABLE))) {
            // Columns: IP address, HW type, Flags, HW address, Mask, Device. The first line is
            // the header.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] columns = line.trim().split("\\s+");
                // Flags 0x0 marks a row whose address isn't resolved, and the length check keeps
                // short lines from failing on the column reads.
                if (columns.length < 4 || "0x0".equals(columns[2]) || EMPTY_MAC.equals(columns[3])) {
                    continue;
                }
                DeviceInfo device = new DeviceInfo();
                device.ip = columns[0];
                device.mac = columns[3];
                devices.add(device);
            }
        } catch (IOException e) {
            // A missing or unreadable table ends the read and returns whatever was collected
            // before it, which may be an empty list.
            e.printStackTrace();
        }
        return devices;
    }

    /**
     * Kind of the connected Wi-Fi: {@link #WIFI_THETA} for a Theta camera (SSID contains
     * "THETA"), {@link #WIFI_SLAM} for the lidar's network (gateway 10.42.0.1),
     * {@link #WIFI_OTHER} for any other network and {@link #WIFI_NONE} when not connected.
     */
    public static int checkWifi(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        // A network id of -1 means the phone isn't joined to any saved network, even with Wi-Fi
        // on.
        if (!manager.isWifiEnabled() || info == null || info.getNetworkId() == -1) {
            return WIFI_NONE;
        }
        String ssid = info.getSSID();
        // The SSID test runs before the gateway test, so a network with THETA in its name is
        // reported as such whatever its gateway. getSSID wraps a text name in quotes, and contains
        // still matches.
        if (ssid != null && ssid.contains(THETA)) {
            return WIFI_THETA;
        }
        if (SLAM_GATEWAY.equals(intToIp(manager.getDhcpInfo().gateway))) {
            return WIFI_SLAM;
        }
        return WIFI_OTHER;
    }

    /**
     * Whether any network (Wi-Fi or mobile) is connected.
     */
    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Formats an IPv4 address held low byte first, as DhcpInfo stores it.
     */
    private static String intToIp(int ip) {
        // Locale.US keeps the digits ASCII; some locales format %d with other numerals, and the
        // result would then never equal SLAM_GATEWAY.
        return String.format(Locale.US, "%d.%d.%d.%d",
                ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }
}
