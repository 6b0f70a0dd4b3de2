package com.nordelin.pointcloud.retrofit.response;

/**
 * Reply of file/uploadFloorPlanPicture. Only the status fields of BaseResponse are read.
 */
public class UpImgResponse extends BaseResponse {
}
