/*
 * Holds a project's picture URL and name with a checked flag.
 */
package com.nordelin.pointcloud.mvp.model.entity;

public class ProjectImageEntity {
    public String picUrl;
    public String projectName;
    public boolean checked;
}
