/*
 * Parameter bundle for starting or stopping a Theta image task: the image row with its stand,
 * floor-plan picture and location ids, the project name and id, a version string, size and quality
 * settings, and the header, IP, user name and password used for the Theta interface. The
 * constructor copies all thirteen arguments into public fields, one for one.
 */
package com.nordelin.pointcloud.event;

import com.jalnevo.bean.ImageRow;

import java.util.List;

public class GetThetaEvent {
    public ImageRow mImageRow;
    public String standUuid;
    public long floorPlanPictureId;
    public long locationId;
    public int type;
    /**
     * START (11) and STOP (12) are the expected values of type; nothing checks the value passed
     * in.
     */
    public static final int START = 11;
    public static final int STOP = 12;
    public String projectName;
    public long projectId;

    public String thetaVersion;

    //改变图片尺寸 和 压缩质量
    public List<String> settings;

    // theta 接口用
    public String thetaHeader;
    public String thetaIp;
    public String thetaUserName;
    public String thetaPassword;

    /**
     * 启动服务参数
     * @param type  START/STOP
     * @param mImageRow  图片数据
     * @param locationId 站位id
     * @param settings 压缩尺寸和质量
     * @param thetaHeader theta 接口用
     */
    public GetThetaEvent(int type, ImageRow mImageRow, String standUuid, long floorPlanPictureId, long locationId, String projectName, long projectId, String thetaVersion, List<String> settings, String thetaHeader, String thetaIp, String thetaUserName, String thetaPassword) {
        this.type = type;
        this.mImageRow = mImageRow;
        this.standUuid = standUuid;
        this.floorPlanPictureId = floorPlanPictureId;
        this.locationId = locationId;
        this.projectName = projectName;
        this.projectId = projectId;
        this.thetaVersion = thetaVersion;
        // The settings list is kept by reference rather than copied.
        this.settings = settings;
        this.thetaHeader = thetaHeader;
        this.thetaIp = thetaIp;
        this.thetaUserName = thetaUserName;
        this.thetaPassword = thetaPassword;
    }
}
