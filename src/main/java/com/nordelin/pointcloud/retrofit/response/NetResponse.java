/*
 * Adds a payload of type T and a totalSize count to BaseResponse. toString prints both and then
 * appends the superclass's own text.
 */
package com.nordelin.pointcloud.retrofit.response;

public class NetResponse<T> extends BaseResponse {

    public int totalSize;
    public T data;

    @Override
    public String toString() {
        return "NetResponse{" +
                "data=" + data +
                "totalSize=" + totalSize +
                "} " + super.toString();
    }

}
