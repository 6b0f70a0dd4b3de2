/*
 * Starts camera.takePicture with command rather than execute, so the background thread returns as
 * soon as the camera first answers. If that answer is not yet done, onPostExecute starts a Timer
 * that polls the command's status on its own thread. Results are posted back to the main looper.
 * The connector is kept in a field because polling reuses it after doInBackground has ended.
 * timerCancel stops polling; the task calls it itself when the picture is done or polling fails.
 */
package com.jalnevo.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.socks.library.KLog;
import com.jalnevo.utils.ThetaConnector;

import org.json.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Tells the camera to take a picture, then asks every second whether it is done. The listener
 * hears the new picture's URL, or why the shot failed; the thumbnail listener hears when the
 * camera stops answering while the picture is pending. execute takes the camera's ip (null for its
 * hotspot address).
 */
public class ShootTask extends AsyncTask<String, Void, JSONObject> {

    /**
     * Outcome of the shot.
     */
    public interface ShootTaskListener {
        void readTake(String fileId);

        void takeError(String errorMsg);
    }

    /**
     * Poll interval; the first poll also waits this long after the start.
     */
    private static final long POLL_MS = 1000;

    private final ShootTaskListener listener;
    private final GetThumbnailTask.GetThumbnailListener thumbnailListener;
    private final String thetaHeader;
    /**
     * Timer callbacks run on the timer's thread; posting through this handler delivers listener
     * calls on the main thread, as onPostExecute does.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Set in doInBackground and later read by the polling timer.
     */
    private ThetaConnector camera;
    private Timer timer;
    /**
     * Message of a failed start; String.valueOf turns a null message into "null".
     */
    private String error;

    public ShootTask(Context context, ShootTaskListener listener, GetThumbnailTask.GetThumbnailListener thumbnailListener,
                     String thetaVersion, String thetaHeader) {
        this.listener = listener;
        this.thumbnailListener = thumbnailListener;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected JSONObject doInBackground(String... ips) {
        camera = new ThetaConnector(ips.length > 0 ? ips[0] : null, thetaHeader);
        try {
            // command does not wait for the shot; the polling below takes over when the camera is
            // still busy.
            return camera.command("camera.takePicture", null);
        } catch (Exception e) {
            KLog.e(e);
            error = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        if (answer == null) {
            listener.takeError(error);
        } else if ("done".equals(answer.optString("state"))) {
            // A first answer that is already done carries the fileUrl directly.
            listener.readTake(answer.optJSONObject("results").optString("fileUrl"));
        } else {
            // Any other state is followed up by its command id.
            poll(answer.optString("id"));
        }
    }

    private void poll(final String id) {
        // Each call creates a new timer with its own thread, named "theta-shoot".
        timer = new Timer("theta-shoot");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    JSONObject answer = camera.status(id);
                    // States other than done keep the timer running, with no limit on attempts.
                    if ("done".equals(answer.optString("state"))) {
                        // Cancelled before posting, so no further poll starts; the current run
                        // still finishes.
                        timerCancel();
                        final String fileUrl = answer.getJSONObject("results").getString("fileUrl");
                        main.post(() -> listener.readTake(fileUrl));
                    }
                } catch (Exception e) {
                    KLog.e(e);
                    timerCancel();
                    // A failure while polling goes to the thumbnail listener's error rather than
                    // to takeError.
                    main.post(() -> thumbnailListener.getThumbnailError());
                }
            }
        }, POLL_MS, POLL_MS);
    }

    /**
     * Stops asking the camera about the pending picture.
     */
    public void timerCancel() {
        // The timer is null when polling never began, e.g. when the first answer was done or the
        // start failed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
