package com.nordelin.pointcloud.greendao.entity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

import java.util.Objects;

@Entity
public class StandingEntity {
    //save db info
    @Id(autoincrement = true)
    private Long id;
    @Property
    public String originalFileName;
    @Property
    public int viewId;
    @Property
    private Long standingPositionId;
    @Property
    private Long uploaderId;
    @Property
    private String uploaderName;
    @Property
    private Long standingPositionCreateTime;
    @Property
    private String projectName;
    @Property
    private Long projectId;
    @Property
    private Long floorPlanPictureId;
    @Property
    private boolean isLocalOnly;
    @Property
    private float picX;
    @Property
    private float picY;
    @Property
    private float pointX = -1;
    @Property
    private float pointY = -1;
    @Property
    private boolean isLocaDelete;
    //本地新增/编辑 / 上传结果
    @Property
    private boolean isLocalChange;
    @Property
    private String standingPositionUUID;
    @Property
    private String albumUUID;

    @Property
    public float transPointX = -1;
    @Property
    public float transPointY = -1;

    //save db info
    @Property
    private int standAddIdNum;
    @Property
    private Long editTime = 0l;
    @Property
    private int userSetViewId;

    public Path pointPath = new Path();
    public Region pointRegion = new Region();
    public Region matrixRegion = new Region();
    public Bitmap colorBit;
    public Paint textPaint = new Paint();
    public Matrix standMatrix = new Matrix();

    public int getUserSetViewId() {
        return userSetViewId;
    }

    public void setUserSetViewId(int userSetViewId) {
        this.userSetViewId = userSetViewId;
    }

    public Long getEditTime() {
        return this.editTime;
    }

    public void setEditTime(Long editTime) {
        this.editTime = editTime;
    }

    public boolean isLocalChange() {
        return isLocalChange;
    }

    public void setLocalChange(boolean localChange) {
        isLocalChange = localChange;
    }

    public String getAlbumUUID() {
        return this.albumUUID;
    }

    public void setAlbumUUID(String albumUUID) {
        this.albumUUID = albumUUID;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStandingPositionId() {
        return this.standingPositionId;
    }

    public void setStandingPositionId(Long standingPositionId) {
        this.standingPositionId = standingPositionId;
    }

    public String getUploaderName() {
        return this.uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Long getFloorPlanPictureId() {
        return this.floorPlanPictureId;
    }

    public void setFloorPlanPictureId(Long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public boolean getIsLocalOnly() {
        return this.isLocalOnly;
    }

    public void setIsLocalOnly(boolean isLocalOnly) {
        this.isLocalOnly = isLocalOnly;
    }

    public float getPicX() {
        return this.picX;
    }

    public void setPicX(float picX) {
        this.picX = picX;
    }

    public float getPicY() {
        return this.picY;
    }

    public void setPicY(float picY) {
        this.picY = picY;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public float getTransPointX() {
        return this.transPointX;
    }

    public void setTransPointX(float transPointX) {
        this.transPointX = transPointX;
    }

    public float getTransPointY() {
        return this.transPointY;
    }

    public void setTransPointY(float transPointY) {
        this.transPointY = transPointY;
    }

    public String getStandingPositionUUID() {
        return this.standingPositionUUID;
    }

    public void setStandingPositionUUID(String standingPositionUUID) {
        this.standingPositionUUID = standingPositionUUID;
    }

    public boolean getIsLocaDelete() {
        return this.isLocaDelete;
    }

    public void setIsLocaDelete(boolean isLocaDelete) {
        this.isLocaDelete = isLocaDelete;
    }

    public Long getStandingPositionCreateTime() {
        return this.standingPositionCreateTime;
    }

    public void setStandingPositionCreateTime(Long standingPositionCreateTime) {
        this.standingPositionCreateTime = standingPositionCreateTime;
    }

    public Long getUploaderId() {
        return this.uploaderId;
    }

    public void setUploaderId(Long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public float getPointX() {
        return this.pointX;
    }

    public void setPointX(float pointX) {
        this.pointX = pointX;
    }

    public float getPointY() {
        return this.pointY;
    }

    public void setPointY(float pointY) {
        this.pointY = pointY;
    }

    public Path getPointPath() {
        return pointPath;
    }

    public void setPointPath(Path pointPath) {
        this.pointPath = pointPath;
    }

    public Region getPointRegion() {
        return pointRegion;
    }

    public void setPointRegion(Region pointRegion) {
        this.pointRegion = pointRegion;
    }

    @Override
    public String toString() {
        return "StandingEntity{" +
                "id=" + id +
                ", standingPositionId=" + standingPositionId +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", standingPositionCreateTime=" + standingPositionCreateTime +
                ", projectName='" + projectName + '\'' +
                ", projectId=" + projectId +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", isLocalOnly=" + isLocalOnly +
                ", picX=" + picX +
                ", picY=" + picY +
                ", pointX=" + pointX +
                ", pointY=" + pointY +
                ", isLocaDelete=" + isLocaDelete +
                ", isLocalChange=" + isLocalChange +
                ", standingPositionUUID='" + standingPositionUUID + '\'' +
                ", albumUUID='" + albumUUID + '\'' +
                ", standAddIdNum=" + standAddIdNum +
                ", editTime=" + editTime +
                ", userSetViewId=" + userSetViewId +
                ", viewId=" + viewId +
                ", transPointX=" + transPointX +
                ", transPointY=" + transPointY +
                ", pointPath=" + pointPath +
                ", pointRegion=" + pointRegion +
                ", matrixRegion=" + matrixRegion +
                ", colorBit=" + colorBit +
                ", textPaint=" + textPaint +
                ", standMatrix=" + standMatrix +
                '}';
    }

    @Generated(hash = 1596935892)
    public StandingEntity(Long id, Long standingPositionId, Long uploaderId, String uploaderName,
                          Long standingPositionCreateTime, String projectName, Long projectId, Long floorPlanPictureId,
                          boolean isLocalOnly, float picX, float picY, float pointX, float pointY, boolean isLocaDelete,
                          boolean isLocalChange, String standingPositionUUID, String albumUUID, int standAddIdNum,
                          Long editTime, int userSetViewId) {
        this.id = id;
        this.standingPositionId = standingPositionId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.standingPositionCreateTime = standingPositionCreateTime;
        this.projectName = projectName;
        this.projectId = projectId;
        this.floorPlanPictureId = floorPlanPictureId;
        this.isLocalOnly = isLocalOnly;
        this.picX = picX;
        this.picY = picY;
        this.pointX = pointX;
        this.pointY = pointY;
        this.isLocaDelete = isLocaDelete;
        this.isLocalChange = isLocalChange;
        this.standingPositionUUID = standingPositionUUID;
        this.albumUUID = albumUUID;
        this.standAddIdNum = standAddIdNum;
        this.editTime = editTime;
        this.userSetViewId = userSetViewId;
    }

    @Generated(hash = 2130150233)
    public StandingEntity() {
    }


    @Override
    public boolean equals(Object anObject) {
        if (this == anObject) {
            return true;
        }
        if (anObject instanceof StandingEntity) {
            StandingEntity anotherStanding = (StandingEntity) anObject;
            if (Objects.equals(anotherStanding.getStandingPositionUUID(), standingPositionUUID))
                return true;
        }
        return false;
    }

    public boolean getIsLocalChange() {
        return this.isLocalChange;
    }

    public void setIsLocalChange(boolean isLocalChange) {
        this.isLocalChange = isLocalChange;
    }

    public int getStandAddIdNum() {
        return this.standAddIdNum;
    }

    public void setStandAddIdNum(int standAddIdNum) {
        this.standAddIdNum = standAddIdNum;
    }
}
