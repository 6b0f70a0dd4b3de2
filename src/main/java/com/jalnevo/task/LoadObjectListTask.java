/*
 * Asks the camera for its image list and turns each entry into an ImageRow carrying its name and
 * file URL. The listener always receives a list on the main thread. That list is empty when the
 * request fails, so an empty camera and an unreachable one look the same.
 */
package com.jalnevo.task;

import android.os.AsyncTask;

import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.ThetaConnector;
import com.socks.library.KLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pictures on the camera (camera.listFiles, newest first) as rows for the listener.
 * execute takes the camera's ip (none for its hotspot address).
 */
public class LoadObjectListTask extends AsyncTask<String, Void, List<ImageRow>> {
    private final LoadImgListener listener;
    private final String thetaHeader;

    /**
     * Receives the rows on the main thread; the list is never null.
     */
    public interface LoadImgListener {
        void loadFinish(List<ImageRow> imageRows);
    }

    public LoadObjectListTask(LoadImgListener listener, String thetaHeader) {
        this.listener = listener;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected List<ImageRow> doInBackground(String... ips) {
        List<ImageRow> rows = new ArrayList<>();
        try {
            // entryCount 100 limits the answer to at most 100 entries. maxThumbSize 0 asks for
            // entries without embedded thumbnails.
            JSONArray entries = new ThetaConnector(ips.length > 0 ? ips[0] : null, thetaHeader)
                    .execute("camera.listFiles", new JSONObject().put("fileType", "image").put("entryCount", 100)
                            .put("maxThumbSize", 0))
                    .getJSONObject("results").getJSONArray("entries");
            for (int i = 0; i < entries.length(); i++) {
                ImageRow row = new ImageRow();
                // The camera's name fills both name fields. The fileUrl becomes the file id, which
                // GetThetaService downloads.
                row.setOriginalFileName(entries.getJSONObject(i).getString("name"));
                row.setFileName(entries.getJSONObject(i).getString("name"));
                row.setFileId(entries.getJSONObject(i).getString("fileUrl"));
                rows.add(row);
            }
        } catch (Exception e) {
            // A failure partway keeps the rows parsed so far; a failed request leaves the list
            // empty.
            KLog.e(e);
        }
        return rows;
    }

    @Override
    protected void onPostExecute(List<ImageRow> imageRows) {
        // Called even after a failure.
        listener.loadFinish(imageRows);
    }
}
