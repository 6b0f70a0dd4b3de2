/*
 * Extends BaseResponse with one FaroEntity payload; toString prints data, message and code but not
 * msg.
 */
package com.nordelin.pointcloud.retrofit.response;

import com.nordelin.pointcloud.greendao.entity.FaroEntity;

public class FaroInfoResponse extends BaseResponse {
    public FaroEntity data;

    @Override
    public String toString() {
        return "FaroInfoResponse{" +
                "data=" + data +
                ", message='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
