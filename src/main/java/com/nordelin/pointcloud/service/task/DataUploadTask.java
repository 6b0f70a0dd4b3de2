/*
 * Tracks whether an upload job is running, calls the subclass hooks onStart or onStop only on a
 * real state change, and reports results through Callback.
 */
package com.nordelin.pointcloud.service.task;

import android.support.annotation.NonNull;

public abstract class DataUploadTask {

    private volatile boolean stopped = true;
    protected Callback callback;

    protected DataUploadTask(@NonNull Callback callback) {
        this.callback = callback;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public synchronized void stop() {
        if (!stopped) {
            onStop();
            stopped = true;
        }
    }

    /**
     * The flag is cleared before onStart runs, so the hook can set it back through setStopped when
     * it has nothing to do and finishes at once.
     */
    public synchronized void start() {
        if (stopped) {
            stopped = false;
            onStart();
        }
    }


    protected abstract void onStart();
    protected abstract void onStop();

    public interface Callback {
        void onComplete();
        void onError(String message);
        void onStop();
    }
}
