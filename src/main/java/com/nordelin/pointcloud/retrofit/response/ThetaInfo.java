/*
 * Holds one theta file entry as public fields. Its only method is toString, which prints every
 * field except downloadName.
 */
package com.nordelin.pointcloud.retrofit.response;

public class ThetaInfo {
    public Long thetaInfoId;
    public String name;
    public String projectName;
    /**
     * The field name starts with a capital letter, and toString prints it under that exact label.
     */
    public Long StandingPositionId;
    public String filePath;
    public Long uploaderId;
    public String uploaderName;
    public String downloadName;

    @Override
    public String toString() {
        return "ThetaInfo{" +
                "thetaInfoId=" + thetaInfoId +
                ", name='" + name + '\'' +
                ", projectName='" + projectName + '\'' +
                ", StandingPositionId=" + StandingPositionId +
                ", filePath='" + filePath + '\'' +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                '}';
    }


}
