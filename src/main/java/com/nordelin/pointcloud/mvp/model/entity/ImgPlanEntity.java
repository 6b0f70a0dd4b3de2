/*
 * Plain holder for a plan picture tile's possible image sources: a url, a resource id, a file and
 * raw bytes. Getters and setters do no checks and keep no sources exclusive.
 */
package com.nordelin.pointcloud.mvp.model.entity;

import java.io.File;

/**
 * One plan picture tile; its image comes from the url, a resource id, a file or bytes, the first
 * one set in that order.
 */
public class ImgPlanEntity {
    private String url;
    /**
     * An int field, so it reads 0 until setImgId is called.
     */
    private int imgId;
    private File file;
    private byte[] bytes;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this entity.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
