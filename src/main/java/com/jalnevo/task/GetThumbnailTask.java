/*
 * Downloads one thumbnail by asking for the picture's URL with "?type=thumb". It wraps the bytes,
 * the URL and the derived name in an ImageRow. The listener then hears either success or error on
 * the main thread.
 */
package com.jalnevo.task;

import android.os.AsyncTask;

import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.utils.ThetaConnector;

/**
 * Fetches the thumbnail of a picture on the camera and hands it on as a row (file URL and
 * thumbnail bytes). execute takes the camera's ip (null for its hotspot address).
 */
public class GetThumbnailTask extends AsyncTask<String, Void, ImageRow> {

    /**
     * Outcome of fetching a thumbnail; may be called off the main thread.
     */
    public interface GetThumbnailListener {
        void getThumbnailSuccess(ImageRow imageRow);

        void getThumbnailError();
    }

    private final String fileUrl;
    private final GetThumbnailListener listener;
    private final String thetaHeader;

    public GetThumbnailTask(String fileUrl, GetThumbnailListener listener, String thetaVersion, String thetaHeader) {
        this.fileUrl = fileUrl;
        this.listener = listener;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected ImageRow doInBackground(String... ips) {
        try {
            // The thumbnail comes from the same URL as the full picture, with the type query
            // added.
            byte[] thumbnail = new ThetaConnector(ips.length > 0 ? ips[0] : null, thetaHeader).download(fileUrl + "?type=thumb");
            ImageRow row = new ImageRow();
            row.setFileId(fileUrl);
            // The name is the last path segment, e.g. ".../R0010015.JPG" gives "R0010015.JPG". A
            // URL with no slash keeps the whole string, since lastIndexOf returns -1.
            row.setFileName(fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
            row.setIsPhoto(true);
            row.setThumbnail(thumbnail);
            return row;
        } catch (Exception e) {
            KLog.e(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ImageRow row) {
        // null covers any failure in the download.
        if (row == null) {
            listener.getThumbnailError();
        } else {
            listener.getThumbnailSuccess(row);
        }
    }
}
