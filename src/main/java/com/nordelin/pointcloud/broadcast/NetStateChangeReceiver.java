/*
 * Listens for connectivity-change broadcasts and turns each one into start or stop events posted
 * on the default EventBus, so subscribers elsewhere begin or halt their work as the network
 * changes. One lazily created instance is shared by registerReceiver and unregisterReceiver. Each
 * register call should be matched by an unregister on the same Context, since Android throws when
 * asked to unregister a receiver that is not registered.
 */
package com.nordelin.pointcloud.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

import com.nordelin.pointcloud.event.AutoUpPicEvent;
import com.nordelin.pointcloud.event.FlsEvent;
import com.nordelin.pointcloud.event.StandEvent;
import com.nordelin.pointcloud.event.UploadStandingPositionEvent;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;

import org.simple.eventbus.EventBus;

public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Holder idiom: INSTANCE is built on the first access to InstanceHolder, which is the first
     * register or unregister call, and JVM class initialisation makes that creation happen only
     * once.
     */
    private static class InstanceHolder{
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored; only the connectivity action that the filter registers for is
        // handled.
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType networkType = WifiUtils.getNetworkType(context);

            // No network, or one that cannot be classified, stops all four activities, including
            // the standing-position upload.
            if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
                EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.STOP));
                EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.STOP));
                EventBus.getDefault().post(new FlsEvent(FlsEvent.STOP));
            } else {
                if (networkType == NetworkType.NETWORK_WIFI) {
                    // Wi-Fi counts as usable only when neither isTheta nor isFlashAir matches.
                    // Then three start events are posted and the return skips the stop posts
                    // below. No start event for the standing-position upload is posted here.
                    if (!WifiUtils.isTheta(context) && !WifiUtils.isFlashAir(context)) {
                        EventBus.getDefault().post(new StandEvent(StandEvent.START));
                        EventBus.getDefault().post(new FlsEvent(FlsEvent.UP));
                        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                        return;
                    }

                    // Connected to a camera's own Wi-Fi: treated as having no internet
                    EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                    EventBus.getDefault().post(new UploadStandingPositionEvent(UploadStandingPositionEvent.STOP));
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.STOP));
                    EventBus.getDefault().post(new FlsEvent(FlsEvent.STOP));

                } else {
                    // Any other connected type posts the same three start events as usable Wi-Fi.
                    EventBus.getDefault().post(new StandEvent(StandEvent.START));
                    EventBus.getDefault().post(new FlsEvent(FlsEvent.UP));
                    EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                }
            }
        }
    }

    public static void registerReceiver(@NonNull Context context){
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION) ;
        context.registerReceiver(InstanceHolder.INSTANCE, filter) ;
    }

    public static void unregisterReceiver(@NonNull Context context){
        context.unregisterReceiver(InstanceHolder.INSTANCE);
    }
}
