/*
 * Plain bean for an app update reply.
 */
package com.nordelin.pointcloud.retrofit.response;

/**
 * Latest published app build. A null apkUrl means there is nothing to install.
 */
public class UpdateInfoBean {
    /**
     * A primitive int, so a missing versionCode reads 0, below any positive code.
     */
    private int versionCode;
    private String versionName;
    private String apkUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    /**
     * Stored as given; nothing here checks that it is a valid URL.
     */
    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
}
