/*
 * Plain mutable bean sent as one element of SliceCreateModelReqData's pointClouds list; the
 * constructor sets all three fields and the setters may change them afterwards.
 */
package com.nordelin.pointcloud.retrofit.request;

/**
 * One source file of a model: its file name, the URL it can be fetched from and its size in bytes.
 */
public class PointCloud {
    private String name;
    private String url;
    /**
     * A long, so sizes above 2147483647 bytes still fit.
     */
    private long size;

    public PointCloud(String name, String url, long size) {
        this.name = name;
        this.url = url;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
