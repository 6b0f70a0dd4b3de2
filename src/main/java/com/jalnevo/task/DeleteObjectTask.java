/*
 * Sends camera.delete for one file URL on a background thread and reports success only. The host
 * comes from the file URL itself, so the request goes to the camera that served the picture.
 */
package com.jalnevo.task;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.socks.library.KLog;
import com.jalnevo.utils.ThetaConnector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Deletes a picture on the camera; execute takes the picture's file URL. The listener hears when
 * the camera has deleted it; nothing is heard when it could not.
 */
public class DeleteObjectTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Told once the picture is gone from the camera.
     */
    public interface DeleteListener {
        void deleteFinish();
    }

    private final DeleteListener listener;
    private final String thetaHeader;

    public DeleteObjectTask(Activity activity, DeleteListener listener, Context context, String thetaVersion, String thetaHeader) {
        this.listener = listener;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected Boolean doInBackground(String... fileUrls) {
        try {
            new ThetaConnector(Uri.parse(fileUrls[0]).getAuthority(), thetaHeader).execute("camera.delete",
                    new JSONObject().put("fileUrls", new JSONArray().put(fileUrls[0])));
            return true;
        } catch (Exception e) {
            KLog.e(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean deleted) {
        // When deleted is false the listener is not called, so a caller waiting for deleteFinish
        // never hears of a failure.
        if (deleted) {
            listener.deleteFinish();
        }
    }
}
