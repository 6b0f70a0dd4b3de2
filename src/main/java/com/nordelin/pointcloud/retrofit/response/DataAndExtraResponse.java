/*
 * Extends BaseResponse with a typed data payload, a second typed extra payload and an int
 * totalSize.
 */
package com.nordelin.pointcloud.retrofit.response;

public class DataAndExtraResponse<T, K> extends BaseResponse {
    public T data;
    public K extra;
    public int totalSize;

    @Override
    public String toString() {
        return "NetResponse{" + "data=" + data + "extra=" + extra +"totalSize=" + totalSize + "} " + super.toString();
    }
}
