/*
 * Callback for an OSS download, reporting the object key or an error message.
 */
package com.nordelin.pointcloud.listen;

public interface OSSDownloadCallback {
    void onSuccess(String objectKey);
    void onFailure(String errorMsg);
}
