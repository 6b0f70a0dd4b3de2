/*
 * Holds what PauseableUploadTask reads to split and address an upload. The bucket and key name the
 * object, while the file path and part size decide how many parts there are and where each starts.
 * Everything but the progress callback is fixed at construction. Extending OSSRequest lets this
 * class serve as the request type of an OSSCompletedCallback.
 */
package com.nordelin.pointcloud.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;

/**
 * A multipart upload of one local file to one object, sent in parts of partSize bytes.
 */
public class PauseableUploadRequest extends OSSRequest {
    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;
    private final int partSize;
    private OSSProgressCallback<PauseableUploadRequest> progressCallback;

    public PauseableUploadRequest(String bucketName, String objectKey, String uploadFilePath, int partSize) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
        this.partSize = partSize;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public int getPartSize() {
        return partSize;
    }

    /**
     * Progress is reported in bytes of the whole file, including parts sent in an earlier run.
     */
    public OSSProgressCallback<PauseableUploadRequest> getProgressCallback() {
        return progressCallback;
    }

    /**
     * May be left unset; the task then reports no progress at all.
     */
    public void setProgressCallback(OSSProgressCallback<PauseableUploadRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
