package com.nordelin.pointcloud.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class FlsEntity {

    @Id(autoincrement = true)
    public Long id;
    @Property
    public Long faroInfoId;
    //faro 文件原名
    @Property
    public String originalFileName;
    //faro 文件的保存名/本地文件名
    @Property
    public String saveFileName;
    @Property
    public long createTime;
    @Property
    public String faroFileCreateTime;
    @Property
    public String OSSPath;
    @Property
    public long projectId;
    //project name
    @Property
    public String projectName;
    //上传的用户id
    @Property
    public long uploaderId;
    //上传的用户名
    @Property
    public String uploaderName;
    //FARO拍摄站点id
    @Property
    public String standingPositionUUID;
    //FARO拍摄站点所在的图纸id
    @Property
    public long floorPlanPictureId;
    //zip压缩文件名(文件路径)
    @Property
    public String zipFilePath;
    //扫描中
    @Property
    public boolean scanning;
    //压缩中
    @Property
    public boolean zipping;
    //开始上传
    @Property
    public boolean uploading;
    //开始下载
    @Property
    public boolean startDown;
    //下载失败
    @Property
    public boolean downFail;

    //上传上传是否完成
    @Property
    public boolean uploadFinished;
    //当前压缩是否完成
    @Property
    public boolean zipFinished;
    //当前上传文件是否完成
    @Property
    public boolean flsFinished;
    @Property
    private boolean upOssOk;
    @Property
    private boolean upDataInfoOk;
    @Property
    private boolean notifyPointOk;

    //当前上传进度
    @Property
    public int progress;

    @Property
    public boolean uploadFail;

    @Property
    public String downloadErrorMsg;

    @Property
    public String uploadErrorMsg;

    public FlsEntity(Long id, Long faroInfoId, String originalFileName, String saveFileName, long createTime, String faroFileCreateTime, String OSSPath, long projectId, String projectName, long uploaderId, String uploaderName, String standingPositionUUID, long floorPlanPictureId, String zipFilePath, boolean scanning, boolean zipping, boolean uploading, boolean startDown, boolean downFail, boolean uploadFinished, boolean zipFinished, boolean flsFinished, boolean upOssOk, boolean upDataInfoOk, boolean notifyPointOk, int progress, boolean uploadFail, String downloadErrorMsg, String uploadErrorMsg) {
        this.id = id;
        this.faroInfoId = faroInfoId;
        this.originalFileName = originalFileName;
        this.saveFileName = saveFileName;
        this.createTime = createTime;
        this.faroFileCreateTime = faroFileCreateTime;
        this.OSSPath = OSSPath;
        this.projectId = projectId;
        this.projectName = projectName;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorPlanPictureId;
        this.zipFilePath = zipFilePath;
        this.scanning = scanning;
        this.zipping = zipping;
        this.uploading = uploading;
        this.startDown = startDown;
        this.downFail = downFail;
        this.uploadFinished = uploadFinished;
        this.zipFinished = zipFinished;
        this.flsFinished = flsFinished;
        this.upOssOk = upOssOk;
        this.upDataInfoOk = upDataInfoOk;
        this.notifyPointOk = notifyPointOk;
        this.progress = progress;
        this.uploadFail = uploadFail;
        this.downloadErrorMsg = downloadErrorMsg;
        this.uploadErrorMsg = uploadErrorMsg;
    }

    @Generated(hash = 2064242030)
    public FlsEntity() {
    }

    @Override
    public String toString() {
        return "FlsEntity{" +
                "id=" + id +
                ", faroInfoId=" + faroInfoId +
                ", originalFileName='" + originalFileName + '\'' +
                ", saveFileName='" + saveFileName + '\'' +
                ", createTime=" + createTime +
                ", faroFileCreateTime='" + faroFileCreateTime + '\'' +
                ", OSSPath='" + OSSPath + '\'' +
                ", projectId=" + projectId +
                ", projectName='" + projectName + '\'' +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", standingPositionUUID='" + standingPositionUUID + '\'' +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", zipFilePath='" + zipFilePath + '\'' +
                ", scanning=" + scanning +
                ", zipping=" + zipping +
                ", uploading=" + uploading +
                ", uploadFinished=" + uploadFinished +
                ", zipFinished=" + zipFinished +
                ", flsFinished=" + flsFinished +
                ", upOssOk=" + upOssOk +
                ", upDataInfoOk=" + upDataInfoOk +
                ", notifyPointOk=" + notifyPointOk +
                ", progress=" + progress +
                '}';
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFaroInfoId() {
        return this.faroInfoId;
    }

    public void setFaroInfoId(Long faroInfoId) {
        this.faroInfoId = faroInfoId;
    }

    public String getOriginalFileName() {
        return this.originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getSaveFileName() {
        return this.saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFaroFileCreateTime() {
        return this.faroFileCreateTime;
    }

    public void setFaroFileCreateTime(String faroFileCreateTime) {
        this.faroFileCreateTime = faroFileCreateTime;
    }

    public String getOSSPath() {
        return this.OSSPath;
    }

    public void setOSSPath(String OSSPath) {
        this.OSSPath = OSSPath;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getUploaderId() {
        return this.uploaderId;
    }

    public void setUploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderName() {
        return this.uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getStandingPositionUUID() {
        return this.standingPositionUUID;
    }

    public void setStandingPositionUUID(String standingPositionUUID) {
        this.standingPositionUUID = standingPositionUUID;
    }

    public long getFloorPlanPictureId() {
        return this.floorPlanPictureId;
    }

    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public boolean getScanning() {
        return this.scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public boolean getZipping() {
        return this.zipping;
    }

    public void setZipping(boolean zipping) {
        this.zipping = zipping;
    }

    public boolean getUploading() {
        return this.uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public boolean getUploadFinished() {
        return this.uploadFinished;
    }

    public void setUploadFinished(boolean uploadFinished) {
        this.uploadFinished = uploadFinished;
    }

    public boolean getZipFinished() {
        return this.zipFinished;
    }

    public void setZipFinished(boolean zipFinished) {
        this.zipFinished = zipFinished;
    }

    public boolean getFlsFinished() {
        return this.flsFinished;
    }

    public void setFlsFinished(boolean flsFinished) {
        this.flsFinished = flsFinished;
    }

    public String getZipFilePath() {
        return this.zipFilePath;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }

    public boolean getUpOssOk() {
        return this.upOssOk;
    }

    public void setUpOssOk(boolean upOssOk) {
        this.upOssOk = upOssOk;
    }

    public boolean getUpDataInfoOk() {
        return this.upDataInfoOk;
    }

    public void setUpDataInfoOk(boolean upDataInfoOk) {
        this.upDataInfoOk = upDataInfoOk;
    }

    public boolean getNotifyPointOk() {
        return this.notifyPointOk;
    }

    public void setNotifyPointOk(boolean notifyPointOk) {
        this.notifyPointOk = notifyPointOk;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean getStartDown() {
        return this.startDown;
    }

    public void setStartDown(boolean startDown) {
        this.startDown = startDown;
    }

    public boolean getDownFail() {
        return this.downFail;
    }

    public void setDownFail(boolean downFail) {
        this.downFail = downFail;
    }

    public boolean getUploadFail() {
        return this.uploadFail;
    }

    public void setUploadFail(boolean uploadFail) {
        this.uploadFail = uploadFail;
    }

    public String getDownloadErrorMsg() {
        return this.downloadErrorMsg;
    }

    public void setDownloadErrorMsg(String downloadErrorMsg) {
        this.downloadErrorMsg = downloadErrorMsg;
    }

    public String getUploadErrorMsg() {
        return this.uploadErrorMsg;
    }

    public void setUploadErrorMsg(String uploadErrorMsg) {
        this.uploadErrorMsg = uploadErrorMsg;
    }


}
