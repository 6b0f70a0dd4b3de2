/*
 * Holds a standing position with its timestamps, uploader, floor plan id, lists of theta, Faro and
 * camera entries, and two coordinate pairs, on top of BaseResponse. toString prints most fields
 * and then appends the superclass text. equals treats two positions as equal when they are the
 * same object or share a non-null standingPositionId, and ignores every other field.
 */
package com.nordelin.pointcloud.retrofit.response;

import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.jalnevo.bean.ImageRow;

import java.util.List;

public class StandingPosition extends BaseResponse {
    public Long standingPositionId;
    public String projectName;
    public String standingPositionUUID;
    public Long createTime;
    /**
     * editTime is left out of toString, like standAddIdNum and userSetViewId below.
     */
    public Long editTime;
    public Long standingPositionCreateTime;
    public Long uploaderId;
    public String uploaderName;
    public Long floorPlanPictureId;
    public List<ImageRow> thetaInfos;
    public List<FaroEntity> faroInfos;
    public List<CameraEntity> cameraInfos;
    public float picX;//该站立点位于操作的图片上的位置
    public float picY;
    public float pointX;//该站立点转换为point坐标系上的坐标
    public float pointY;
    /**
     * Both ints default to 0 when unset.
     */
    public int standAddIdNum;
    public int userSetViewId;

    @Override
    public String toString() {
        return "StandingPosition{" +
                "standingPositionId=" + standingPositionId +
                ", projectName='" + projectName + '\'' +
                ", standingPositionUUID='" + standingPositionUUID + '\'' +
                ", createTime=" + createTime +
                ", standingPositionCreateTime=" + standingPositionCreateTime +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", thetaInfos=" + thetaInfos +
                ", faroInfos=" + faroInfos +
                ", cameraInfos=" + cameraInfos +
                ", picX=" + picX +
                ", picY=" + picY +
                ", pointX=" + pointX +
                ", pointY=" + pointY +
                "} " + super.toString();
    }

    /**
     * Checked case by case: the same instance gives true; a non-StandingPosition or null argument
     * gives false; ids 5 and 5 give true; ids 5 and 6 give false. Two distinct instances with null
     * ids are never equal. A subclass instance passes the instanceof test, so it can compare equal
     * to a plain StandingPosition that has the same id.
     */
    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (anObject instanceof StandingPosition){
            StandingPosition other = (StandingPosition) anObject;
            // Uses the other object's id as the receiver; a null id there never matches.
            if (other.standingPositionId != null && other.standingPositionId.equals(this.standingPositionId))
                return true;
        }
        return false;
    }
}
