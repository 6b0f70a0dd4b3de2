package com.nordelin.pointcloud.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * A camera time code saved for a standing position; the camera's file list is requested from this
 * time on.
 */
@Entity
public class CameraTime {
    @Id
    private Long id;
    //时间码, e.g. "2019-05-01 10:20:30"
    @Property
    private String time;
    //站点UUID
    @Property
    private String standUuid;

    @Generated
    public CameraTime(Long id, String time, String standUuid) {
        this.id = id;
        this.time = time;
        this.standUuid = standUuid;
    }

    @Generated
    public CameraTime() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStandUuid() {
        return this.standUuid;
    }

    public void setStandUuid(String standUuid) {
        this.standUuid = standUuid;
    }
}
