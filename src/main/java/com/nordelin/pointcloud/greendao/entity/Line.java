package com.nordelin.pointcloud.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A line drawn between two standing positions, found by their UUIDs. Also the body sent to and
 * read from the server's line calls. lineId is the server id and stays null until the line has
 * been uploaded. The two standing entities are attached at run time only: they are neither stored
 * nor serialized (transient).
 */
@Entity
public class Line {
    @Id
    private Long id;
    //服务器上的连线id
    @Property
    private Long lineId;
    @Property
    @Unique
    private String lineUUID;
    @Property
    private String fromUUID;
    @Property
    private String toUUID;
    @Property
    private Long projectId;
    @Property
    private Long floorPlanPictureId;
    @Property
    private Long createTime;
    //是否是跨图连线
    @Property
    private boolean crossPic;
    //本地标记删除
    @Property
    private boolean deleted;
    //需要同步到服务器
    @Property
    private boolean needUpdate;
    //正在上传
    @Property
    private boolean updating;

    private transient StandingEntity fromStandingEntity;
    private transient StandingEntity toStandingEntity;

    @Generated
    public Line(Long id, Long lineId, String lineUUID, String fromUUID, String toUUID,
            Long projectId, Long floorPlanPictureId, Long createTime, boolean crossPic,
            boolean deleted, boolean needUpdate, boolean updating) {
        this.id = id;
        this.lineId = lineId;
        this.lineUUID = lineUUID;
        this.fromUUID = fromUUID;
        this.toUUID = toUUID;
        this.projectId = projectId;
        this.floorPlanPictureId = floorPlanPictureId;
        this.createTime = createTime;
        this.crossPic = crossPic;
        this.deleted = deleted;
        this.needUpdate = needUpdate;
        this.updating = updating;
    }

    @Generated
    public Line() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLineId() {
        return this.lineId;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public String getLineUUID() {
        return this.lineUUID;
    }

    public void setLineUUID(String lineUUID) {
        this.lineUUID = lineUUID;
    }

    public String getFromUUID() {
        return this.fromUUID;
    }

    public void setFromUUID(String fromUUID) {
        this.fromUUID = fromUUID;
    }

    public String getToUUID() {
        return this.toUUID;
    }

    public void setToUUID(String toUUID) {
        this.toUUID = toUUID;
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

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public boolean getCrossPic() {
        return this.crossPic;
    }

    public void setCrossPic(boolean crossPic) {
        this.crossPic = crossPic;
    }

    public boolean getDeleted() {
        return this.deleted;
    }

    /** Same value as getDeleted. */
    public boolean isDeleted() {
        return this.deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean getNeedUpdate() {
        return this.needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean getUpdating() {
        return this.updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public StandingEntity getFromStandingEntity() {
        return fromStandingEntity;
    }

    public void setFromStandingEntity(StandingEntity fromStandingEntity) {
        this.fromStandingEntity = fromStandingEntity;
    }

    public StandingEntity getToStandingEntity() {
        return toStandingEntity;
    }

    public void setToStandingEntity(StandingEntity toStandingEntity) {
        this.toStandingEntity = toStandingEntity;
    }

    @Override
    public String toString() {
        return "Line{" +
                "id=" + id +
                ", lineId=" + lineId +
                ", lineUUID='" + lineUUID + '\'' +
                ", fromUUID='" + fromUUID + '\'' +
                ", toUUID='" + toUUID + '\'' +
                ", projectId=" + projectId +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", createTime=" + createTime +
                ", crossPic=" + crossPic +
                ", deleted=" + deleted +
                ", needUpdate=" + needUpdate +
                ", updating=" + updating +
                '}';
    }
}
