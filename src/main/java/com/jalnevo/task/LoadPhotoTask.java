/*
 * Downloads a whole picture into memory, reports progress 100, writes the bytes into the project's
 * "thetas" folder, decodes them to a Bitmap and returns a Photo. Progress is published once, after
 * the download has finished, because download reads the whole body before returning. Only a
 * successful run reaches loadFinish.
 */
package com.jalnevo.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.socks.library.KLog;
import com.jess.arms.utils.ImageDispose;
import com.jalnevo.model.Photo;
import com.jalnevo.utils.GetFileImg;
import com.jalnevo.utils.ThetaConnector;

/**
 * Downloads a picture from the camera (by its file URL), saves it in the project's "thetas" folder
 * under the given name and hands it on as a photo with that path. Nothing is handed on when the
 * camera cannot be reached.
 */
public class LoadPhotoTask extends AsyncTask<Void, Integer, Photo> {

    /**
     * Outcome of the download.
     */
    public interface LoadPhotoListener {
        void loadFinish(Photo photo);

        void uploadProgress(int progress);
    }

    private final String fileUrl;
    private final LoadPhotoListener listener;
    private final String projectName;
    private final String fileName;
    private final String thetaHeader;

    public LoadPhotoTask(String fileUrl, LoadPhotoListener listener, String thetaVersion, String projectName,
                         String fileName, String thetaHeader) {
        this.fileUrl = fileUrl;
        this.listener = listener;
        this.projectName = projectName;
        this.fileName = fileName;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected Photo doInBackground(Void... voids) {
        try {
            // The connector is used only for its header; download goes to the host named in
            // fileUrl.
            byte[] bytes = new ThetaConnector(null, thetaHeader).download(fileUrl);
            // The only progress value is 100, sent after the entire body is in memory.
            publishProgress(100);
            // creatFile makes PROJECT_PATH/projectName/thetas if it is missing. An existing file
            // named fileName is overwritten.
            String path = GetFileImg.creatFile(projectName, "thetas").getAbsolutePath() + "/" + fileName;
            GetFileImg.saveBytesToSD(bytes, path);
            // Decoded from the bytes already in memory rather than reread from disk.
            Bitmap bitmap = ImageDispose.byteToBitmap(bytes);
            return new Photo(bitmap, path);
        } catch (Exception e) {
            KLog.e(e);
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Runs on the main thread; progress[0] is always 100 here.
        listener.uploadProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(Photo photo) {
        if (photo != null) {
            listener.loadFinish(photo);
        }
    }
}
