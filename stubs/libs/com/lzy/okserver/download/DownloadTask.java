/* Stand-in for the com.lzy.okserver library (not served by any registry): downloads one URL into a file, with pause and resume. */
package com.lzy.okserver.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads what a request fetches into folder/fileName on one of three shared threads, reporting
 * to its listeners on the main thread. A paused or failed task continues where it stopped when
 * started again, if the server answers the range request.
 */
public class DownloadTask {

    private static final int THREADS = 3;
    private static final long PROGRESS_INTERVAL_MS = 300;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(THREADS, THREADS,
            60, TimeUnit.SECONDS, new PriorityBlockingQueue<>(11,
            (a, b) -> ((Job) b).task.progress.priority - ((Job) a).task.progress.priority));

    public final Progress progress = new Progress();
    private final Request<?, ?> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    /** The HTTP call of the running download, cancelled by pause and remove. */
    private volatile Call call;

    public DownloadTask(String tag, Request<?, ?> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = Environment.getExternalStorageDirectory() + "/download/";
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    /** Without a file name, the name comes from the server's Content-Disposition or the url. */
    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Keeps the task in OkDownload, so a later request with the same tag returns this task. */
    public DownloadTask save() {
        // The task is kept in memory only, so saved tasks are gone once the process ends, whereas
        // OkDownload's save also writes the task to its database.
        OkDownload.getInstance().getTaskMap().put(progress.tag, this);
        return this;
    }

    /** Adds the listener, replacing one registered before with the same tag. */
    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    /**
     * Queues the download unless it is already queued or running. A finished task whose file is
     * still complete reports onFinish again without downloading.
     */
    public synchronized void start() {
        int status = progress.status;
        if (status == Progress.WAITING || status == Progress.LOADING) {
            return;
        }
        if (status == Progress.FINISH && progress.filePath != null) {
            File file = new File(progress.filePath);
            if (file.exists() && file.length() == progress.totalSize) {
                post(l -> l.onFinish(file, progress));
                return;
            }
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        post(l -> l.onStart(progress));
        EXECUTOR.execute(new Job(this));
    }

    /** Stops a queued or running download; the part already written is kept for a resume. */
    public synchronized void pause() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }
    }

    /** Removes the task and keeps the file. */
    public void remove() {
        remove(false);
    }

    /**
     * Stops the download, takes the task out of OkDownload, deletes the file if asked, reports
     * onRemove and then drops all listeners.
     */
    public synchronized void remove(boolean isDeleteFile) {
        pause();
        progress.status = Progress.NONE;
        OkDownload.getInstance().getTaskMap().remove(progress.tag);
        if (isDeleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        post(l -> l.onRemove(progress));
        synchronized (listeners) {
            listeners.clear();
        }
    }

    /** Runs on a download thread. */
    private void download() {
        // Resume only when the file on disk is exactly what an earlier run wrote.
        long start = 0;
        if (progress.fileName != null && progress.currentSize > 0) {
            File old = new File(progress.folder, progress.fileName);
            if (old.length() == progress.currentSize) {
                start = progress.currentSize;
            }
        }
        okhttp3.Request.Builder builder = request.generateRequest().newBuilder();
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        Call c = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        // A task paused or removed while queued does not run; one paused from here on has c
        // cancelled.
        synchronized (this) {
            if (progress.status != Progress.WAITING) {
                return;
            }
            call = c;
            progress.status = Progress.LOADING;
        }
        try (Response response = c.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message() + " for " + progress.url);
            }
            if (response.code() != 206) {
                start = 0;
            }
            if (progress.fileName == null) {
                progress.fileName = fileNameOf(response);
            }
            File folder = new File(progress.folder);
            folder.mkdirs();
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getPath();
            ResponseBody body = response.body();
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;
            progress.fraction = progress.totalSize > 0 ? (float) start / progress.totalSize : 0f;
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    if (progress.totalSize > 0) {
                        progress.fraction = (float) progress.currentSize / progress.totalSize;
                    }
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        post(l -> l.onProgress(progress));
                    }
                }
            }
            if (c.isCanceled()) {
                return;
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            post(l -> l.onProgress(progress));
            post(l -> l.onFinish(file, progress));
        } catch (IOException e) {
            // A pause or remove cancels the call, which ends the download with an IOException.
            if (c.isCanceled()) {
                return;
            }
            progress.status = Progress.ERROR;
            progress.exception = e;
            post(l -> l.onError(progress));
        }
    }

    /** The file name from Content-Disposition, else the last segment of the final url. */
    private static String fileNameOf(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + "filename=".length()).replace("\"", "").trim();
                int end = name.indexOf(';');
                name = end >= 0 ? name.substring(0, end) : name;
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        List<String> segments = response.request().url().pathSegments();
        String last = segments.get(segments.size() - 1);
        return last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
    }

    /** Runs the event for every listener registered at this moment, on the main thread. */
    private void post(Event event) {
        List<DownloadListener> snapshot;
        synchronized (listeners) {
            snapshot = new ArrayList<>(listeners.values());
        }
        MAIN.post(() -> {
            for (DownloadListener listener : snapshot) {
                event.fire(listener);
            }
        });
    }

    private interface Event {
        void fire(DownloadListener listener);
    }

    /** Queue entry of the shared executor, ordered by the task's priority. */
    private static final class Job implements Runnable {
        final DownloadTask task;

        Job(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.download();
        }
    }
}
