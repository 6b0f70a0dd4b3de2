package com.nordelin.pointcloud.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * The colour a member has within one project. Also read from the server's project colour list, so
 * each item must carry its projectId.
 */
@Entity
public class UserColor {
    @Id
    private Long id;
    @Property
    private long projectId;
    @Property
    private long userId;
    //ARGB colour value
    @Property
    private int color;

    @Generated
    public UserColor(Long id, long projectId, long userId, int color) {
        this.id = id;
        this.projectId = projectId;
        this.userId = userId;
        this.color = color;
    }

    @Generated
    public UserColor() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "UserColor{" +
                "projectId=" + projectId +
                ", userId=" + userId +
                ", color=" + color +
                '}';
    }
}
