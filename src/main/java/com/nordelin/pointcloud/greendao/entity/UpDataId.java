package com.nordelin.pointcloud.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class UpDataId {
    @Id(autoincrement = true)
    private Long id;
    //文件id
    @Property
    private String upDataId;
    //文件全部的MD5
    @Property
    private String totalMd5;

    public UpDataId(Long id, String upDataId, String totalMd5) {
        this.id = id;
        this.upDataId = upDataId;
        this.totalMd5 = totalMd5;
    }

    @Generated(hash = 1956711117)
    public UpDataId() {
    }

    public String getUpDataId() {
        return this.upDataId;
    }

    public void setUpDataId(String upDataId) {
        this.upDataId = upDataId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTotalMd5() {
        return this.totalMd5;
    }

    public void setTotalMd5(String totalMd5) {
        this.totalMd5 = totalMd5;
    }

}
