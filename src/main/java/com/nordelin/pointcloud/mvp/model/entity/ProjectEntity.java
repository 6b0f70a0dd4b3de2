/*
 * Plain record of a project's name, description, picture URL, count and creation time, as
 * timestamp and date string.
 */
package com.nordelin.pointcloud.mvp.model.entity;

public class ProjectEntity {
    public String projectName;
    public long createTime; // 时间戳
    public String description;
    public String createDate;
    public String picUrl;
    public int num;
}
