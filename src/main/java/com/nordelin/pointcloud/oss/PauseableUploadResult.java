/*
 * Wraps the SDK's completion response in a type the upload callback can carry. It copies the
 * status code, request id and headers, along with the object's location and ETag.
 */
package com.nordelin.pointcloud.oss;

import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * Result of a finished multipart upload: the response of the completing request.
 */
public class PauseableUploadResult extends OSSResult {
    private final String location;
    private final String eTag;

    public PauseableUploadResult(CompleteMultipartUploadResult result) {
        setStatusCode(result.getStatusCode());
        setRequestId(result.getRequestId());
        setResponseHeader(result.getResponseHeader());
        location = result.getLocation();
        eTag = result.getETag();
    }

    /**
     * URL of the uploaded object.
     */
    public String getLocation() {
        return location;
    }

    /**
     * ETag of the assembled object as returned by the completing request.
     */
    public String getETag() {
        return eTag;
    }
}
