/*
 * Public-field record of one file entry with its ids, names, standing position, path and uploader.
 * toString prints every field except downloadName.
 */
package com.nordelin.pointcloud.retrofit.response;

public class FaroInfo {
    public Long faroInfoId;
    public String name;
    public String projectName;
    public Long StandingPositionId;
    public String filePath;
    public Long uploaderId;
    public String uploaderName;

    public String downloadName;

    @Override
    public String toString() {
        return "FaroInfo{" + "faroInfoId=" + faroInfoId + ", name='" + name + '\'' + ", projectName='" + projectName +
                '\'' + ", StandingPositionId=" + StandingPositionId + ", filePath='" + filePath + '\'' + ", " +
                "uploaderId=" + uploaderId + ", uploaderName='" + uploaderName + '\'' + '}';
    }
}
