/*
 * Plain holder for a published app version's name, numeric code and release note. It has a getter
 * and setter per field and no checks, so the strings may be null and the code 0 until they are
 * set.
 */
package com.nordelin.pointcloud.mvp.model.entity;

/**
 * App version published on the server. upInfo is the release note, with line breaks sent as the
 * two characters backslash and n.
 */
public class AppVersion {
    private String versionName;
    /**
     * An int field, so it reads 0 until setVersionCode is called.
     */
    private int versionCode;
    private String upInfo;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public void setUpInfo(String upInfo) {
        this.upInfo = upInfo;
    }
}
