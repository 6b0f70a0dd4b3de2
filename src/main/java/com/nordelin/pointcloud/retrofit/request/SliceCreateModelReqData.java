/*
 * Plain request body bean with only the default constructor, so every field stays null until its
 * setter runs.
 */
package com.nordelin.pointcloud.retrofit.request;

import java.util.List;

/**
 * Body of upload/app/model/create: the model's name and description and its source files.
 */
public class SliceCreateModelReqData {
    private String modelName;
    private String description;
    private List<PointCloud> pointClouds;

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<PointCloud> getPointClouds() {
        return pointClouds;
    }

    /**
     * The list is stored as passed, so later changes the caller makes to it show up in this body.
     */
    public void setPointClouds(List<PointCloud> pointClouds) {
        this.pointClouds = pointClouds;
    }
}
