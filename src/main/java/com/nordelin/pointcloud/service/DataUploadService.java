/*
 * Keeps FLS file uploads running in a loop on the service's own handler thread. init injects
 * mScanApi, starts the thread and sends a first message at once. Each message starts the single
 * FlsUploadTask, which is created on first use. The task's callback schedules another message five
 * seconds after the task completes, stops or fails, so the loop runs until onDestroy clears
 * pending messages and quits the looper.
 */
package com.nordelin.pointcloud.service;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.nordelin.pointcloud.di.component.DaggerServiceComponent;
import com.nordelin.pointcloud.retrofit.ScanApi;
import com.nordelin.pointcloud.service.task.DataUploadTask;
import com.nordelin.pointcloud.service.task.FlsUploadTask;
import com.jess.arms.base.App;
import com.jess.arms.base.BaseService;

import javax.inject.Inject;

/**
 * Fls文件上传
 */
public class DataUploadService extends BaseService {

    @Inject
    ScanApi mScanApi;
    private Handler handler;
    /**
     * Created once and reused, so every pass restarts the same task with the same callback.
     */
    private FlsUploadTask mFlsUploadTask;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public void init() {
        DaggerServiceComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);

        HandlerThread thread = new HandlerThread("上传服务");
        thread.start();
        // Returning true marks the message as fully handled by this callback.
        handler = new Handler(thread.getLooper(), msg -> {
            handleMessage(msg);
            return true;
        });
        handler.sendMessage(Message.obtain());
    }

    private void handleMessage(Message msg) {
        uploadFls();
    }

    private void uploadFls() {
        if (mFlsUploadTask == null) {
            mFlsUploadTask = new FlsUploadTask(mScanApi, new DataUploadTask.Callback() {
                @Override
                public void onComplete() {
                    restartDelayed();
                }

                @Override
                public void onStop() {
                    restartDelayed();
                }

                @Override
                public void onError(String errMsg) {
                    restartDelayed();
                }
            });
        }
        mFlsUploadTask.start();
    }

    private void restartDelayed() {
        // The same 5000 ms pause follows completion, stop and error alike before the next start.
        handler.sendMessageDelayed(Message.obtain(), 5000);
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed before the looper quits, so no delayed restart is left
        // queued.
        handler.removeCallbacksAndMessages(null);
        handler.getLooper().quit();
        super.onDestroy();
    }
}
