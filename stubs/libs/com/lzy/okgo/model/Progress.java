/* Stand-in for the com.lzy.okgo library (not served by any registry): the state of a download, as reported to its listeners. */
package com.lzy.okgo.model;

/**
 * Where a download stands. Listeners get the task's own instance, so the fields reflect the
 * moment they are read.
 */
public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** The task's tag, as given to {@code OkDownload.request}. */
    public String tag;
    public String url;
    public String folder;
    public String fileName;
    /** folder plus fileName, known once the download has started. */
    public String filePath;
    /** Share of the file downloaded, from 0 to 1; stays 0 while the size is unknown. */
    public volatile float fraction;
    /** Size of the whole file in bytes, or -1 when the server does not say. */
    public volatile long totalSize = -1;
    public volatile long currentSize;
    /** One of NONE, WAITING, LOADING, PAUSE, ERROR and FINISH. */
    public volatile int status = NONE;
    /** Waiting tasks with a higher priority start first. */
    public int priority;
    /** Why the download failed, when status is ERROR. */
    public Throwable exception;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", url=" + url + ", filePath=" + filePath + ", fraction=" + fraction
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize + ", status=" + status + "}";
    }
}
