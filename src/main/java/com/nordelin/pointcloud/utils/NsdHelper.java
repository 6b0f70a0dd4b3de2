/*
 * Wraps NsdManager discovery. discoverServices registers a fresh DiscoveryListener, and each
 * service it finds goes to resolveService with its own ResolveListener, whose outcome reaches the
 * NsdFoundListener. mDiscoveryListener is the only shared state: it is non-null while a discovery
 * is registered and is cleared by stopDiscovery or by a failed start.
 */
package com.nordelin.pointcloud.utils;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/**
 * Finds a Theta camera on the local network by its DNS-SD service ("_osc._tcp"): each service found
 * is resolved, and the listener gets its host, or the service when it could not be resolved.
 */
public class NsdHelper {
    private static final String SERVICE_TYPE = "_osc._tcp.";

    private final NsdManager mNsdManager;
    private final NsdFoundListener mListener;
    private NsdManager.DiscoveryListener mDiscoveryListener;

    /**
     * foundServiceInfoError receives null when discovery itself failed to start, or the unresolved
     * service when a resolve failed.
     */
    public interface NsdFoundListener {
        void foundServiceInfo(NsdServiceInfo serviceInfo);

        void foundServiceInfoError(NsdServiceInfo serviceInfo);
    }

    public NsdHelper(Context context, NsdFoundListener listener) {
        mNsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        mListener = listener;
    }

    public void discoverServices() {
        // Stopping first means repeated calls never leave an older discovery running. A new
        // listener object is made each time because NsdManager needs a distinct listener for each
        // active discovery.
        stopDiscovery();
        mDiscoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                // Clearing the field keeps stopDiscovery from trying to stop a discovery that
                // never started.
                mDiscoveryListener = null;
                mListener.foundServiceInfoError(null);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                // Each found service gets its own resolve request; nothing is deduplicated, so a
                // service seen twice is resolved and reported twice.
                mNsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
                    @Override
                    public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                        mListener.foundServiceInfoError(info);
                    }

                    @Override
                    public void onServiceResolved(NsdServiceInfo info) {
                        mListener.foundServiceInfo(info);
                    }
                });
            }

            // Lost services are ignored, so the listener is never told when one goes away.
            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
            }
        };
        mNsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
    }

    public void stopDiscovery() {
        if (mDiscoveryListener != null) {
            NsdManager.DiscoveryListener listener = mDiscoveryListener;
            // Clearing the field before the stop call leaves no stale listener even when that call
            // throws.
            mDiscoveryListener = null;
            try {
                mNsdManager.stopServiceDiscovery(listener);
            } catch (IllegalArgumentException e) {
                // discovery had not started
            }
        }
    }
}
