package com.nordelin.pointcloud.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One member of one project: a copy of the user's data plus the project's id and name, so a user
 * in several projects has one row per project.
 */
@Entity
public class ProjectWorker {
    @Id
    private Long id;
    @Property
    private long userId;
    @Property
    private String name;
    @Property
    private String telephone;
    @Property
    private long companyId;
    @Property
    private String companyName;
    @Property
    private long projectId;
    @Property
    private String projectName;
    //成员在项目中的颜色
    @Property
    private int color;

    @Generated
    public ProjectWorker(Long id, long userId, String name, String telephone, long companyId,
            String companyName, long projectId, String projectName, int color) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.telephone = telephone;
        this.companyId = companyId;
        this.companyName = companyName;
        this.projectId = projectId;
        this.projectName = projectName;
        this.color = color;
    }

    @Generated
    public ProjectWorker() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public long getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
