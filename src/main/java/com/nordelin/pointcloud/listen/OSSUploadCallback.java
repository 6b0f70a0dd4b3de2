/*
 * Callback for an OSS upload, reporting start, progress in bytes and percent, success or failure.
 */
package com.nordelin.pointcloud.listen;

public interface OSSUploadCallback {
    void onStart();
    void onSuccess();
    void onFailure(String errorMsg);
    void onProgress(long currentSize, long totalSize, int percent);
}
