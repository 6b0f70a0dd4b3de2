/* Stand-in for the com.lzy.okserver library (not served by any registry): creates download tasks and keeps the saved ones by tag. */
package com.lzy.okserver;

import com.lzy.okgo.request.Request;
import com.lzy.okserver.download.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out download tasks. A task that was saved stays here under its tag until removed, so
 * requesting the same tag again returns it (and starting it resumes the download).
 */
public final class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> mTaskMap = new ConcurrentHashMap<>();

    private OkDownload() {
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The saved task with this tag, or a new task that downloads what the request fetches. */
    public static DownloadTask request(String tag, Request<?, ?> request) {
        DownloadTask task = INSTANCE.mTaskMap.get(tag);
        return task != null ? task : new DownloadTask(tag, request);
    }

    /** The saved tasks by tag. */
    public Map<String, DownloadTask> getTaskMap() {
        return mTaskMap;
    }
}
