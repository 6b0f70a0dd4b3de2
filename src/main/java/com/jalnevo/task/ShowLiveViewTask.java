/*
 * Opens the live preview on a background thread and wraps the response body in an
 * MJpegInputStream, which goes to the listener on the main thread. From then on the listener reads
 * frames from the stream and owns it. A null hand-off means opening failed.
 */
package com.jalnevo.task;

import android.os.AsyncTask;

import com.socks.library.KLog;
import com.jalnevo.utils.MJpegInputStream;
import com.jalnevo.utils.ThetaConnector;

/**
 * Opens the camera's live preview and hands its MJPEG stream to the listener, or null when it
 * could not be opened. execute takes the camera's ip (null for its hotspot address).
 */
public class ShowLiveViewTask extends AsyncTask<String, Void, MJpegInputStream> {

    /**
     * Receives the opened stream, or null.
     */
    public interface LiveViewListener {
        void startSource(MJpegInputStream jpegInputStream);
    }

    private final LiveViewListener listener;
    private final String thetaHeader;

    public ShowLiveViewTask(LiveViewListener listener, String thetaVersion, String thetaHeader) {
        this.listener = listener;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected MJpegInputStream doInBackground(String... ips) {
        try {
            // livePreview returns once the response has begun; the frames are read later by the
            // listener.
            return new MJpegInputStream(new ThetaConnector(ips.length > 0 ? ips[0] : null, thetaHeader).livePreview());
        } catch (Exception e) {
            KLog.e(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(MJpegInputStream stream) {
        // Called every time, including with null.
        listener.startSource(stream);
    }
}
