/*
 * Runs Runnables sent as UI_MESSAGE on this handler's looper thread, and only logs any other
 * message code.
 */
package com.nordelin.pointcloud.oss;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class UIDispatcher extends Handler {
    public static final int UI_MESSAGE = 1;
    public UIDispatcher(Looper looper){
        super(looper);
    }
    @Override
    public void handleMessage(Message msg) {
        if(msg.what == UI_MESSAGE){
            Log.d("Recive","UIMessage");
            // A UI_MESSAGE whose obj is not a Runnable throws ClassCastException here.
            Runnable runnable = (Runnable)msg.obj;
            runnable.run();
        }
        else{
            Log.w("ReciveMessage",String.valueOf(msg.what));
        }
    }
}
