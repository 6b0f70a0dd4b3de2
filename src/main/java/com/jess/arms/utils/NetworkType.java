package com.jess.arms.utils;

/**
 * Kind of the active network, as returned by {@link WifiUtils#getNetworkType}.
 */
public enum NetworkType {
    /** Connected through Wi-Fi. */
    NETWORK_WIFI,
    /** Connected through mobile data. */
    NETWORK_MOBILE,
    /** Connected through Ethernet. */
    NETWORK_ETHERNET,
    /** Connected through some other transport. */
    NETWORK_UNKNOWN,
    /** No connected network. */
    NETWORK_NO
}
