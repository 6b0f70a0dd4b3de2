/*
 * Downloads camera pictures in the background as they are announced over the event bus, and stores
 * them under FILE_PATH. The service registers with EventBus in onCreate and unregisters in
 * onDestroy, so it receives GetThetaEvent only while it is alive. Each START is handled on an
 * async bus thread, where the blocking download and the file write run. STOP makes the service end
 * itself, which leads to onDestroy.
 */
package com.jalnevo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nordelin.pointcloud.event.GetThetaEvent;
import com.socks.library.KLog;
import com.jalnevo.mvp.ui.activity.ThetaMActivity;
import com.jalnevo.utils.GetFileImg;
import com.jalnevo.utils.ThetaConnector;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Fetches each picture the shooting screen hands on (GetThetaEvent START) from the camera and
 * keeps it on the phone in GetFileImg.FILE_PATH, then marks the local pictures as changed so the
 * device list reloads. STOP ends the service.
 */
public class GetThetaService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration must come before any event can reach onReceive; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    /**
     * ASYNC mode keeps the blocking HTTP download and the file write off the main thread.
     */
    @Subscriber(mode = ThreadMode.ASYNC)
    public void onReceive(GetThetaEvent event) {
        switch (event.type) {
            case GetThetaEvent.START:
                String fileUrl = event.mImageRow.getFileId();
                try {
                    byte[] bytes = new ThetaConnector(event.thetaIp, event.thetaHeader).download(fileUrl);
                    // The local name is the last path segment of the file id, e.g.
                    // ".../100RICOH/R0010015.JPG" becomes FILE_PATH + "R0010015.JPG". A picture
                    // with the same name replaces the earlier copy.
                    GetFileImg.saveBytesToSD(bytes, GetFileImg.FILE_PATH + fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
                    // Reached only after the save returned without throwing; any failure above
                    // skips the flag.
                    ThetaMActivity.photoChange_loca = true;
                } catch (Exception e) {
                    // Failures are only logged; no one is told the picture was not fetched.
                    KLog.e(e);
                }
                break;
            case GetThetaEvent.STOP:
                stopSelf();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops events from reaching a service that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
