/* Stand-in for the com.lzy.okserver library (not served by any registry): receives the events of a download task. */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Events of a {@link DownloadTask}, all delivered on the main thread. A task keeps one listener
 * per tag, so registering a listener with the tag of an earlier one replaces it.
 */
public abstract class DownloadListener {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    /** The task was started and waits for a download thread. */
    public abstract void onStart(Progress progress);

    /** More bytes arrived (reported at most a few times a second). */
    public abstract void onProgress(Progress progress);

    /** The download failed; progress.exception says why. */
    public abstract void onError(Progress progress);

    /** The whole file is in place. */
    public abstract void onFinish(File file, Progress progress);

    /** The task was removed. */
    public abstract void onRemove(Progress progress);
}
