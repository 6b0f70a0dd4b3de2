/*
 * Callback for an OSS object info request, reporting the key with its metadata or an error.
 */
package com.nordelin.pointcloud.listen;

import com.alibaba.sdk.android.oss.model.ObjectMetadata;

public interface OSSObjectInfoCallback {
    void onSuccess(String objectKey, ObjectMetadata metadata);
    void onFailure(String objectKey, String errorMsg);
}
