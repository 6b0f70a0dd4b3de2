/*
 * Holds one file record as a plain mutable bean: local and archive paths, project, floor-plan and
 * standing-position ids, uploader details, transfer flags and byte counters, remote storage paths,
 * and a scanning flag with progress text. It has no persistence or parceling logic of its own.
 * Other code fills it through the 32-argument constructor or the setters and reads it back through
 * getters. Identity is the pair fileName plus floorPlanPictureId, used by both equals and
 * hashCode, and several boolean fields expose two accessor styles that act on the same field.
 */
package com.nordelin.pointcloud.greendao.entity;

public class FaroEntity {
    private Long id; // 数据库中的id

    private long faroInfoId; //faro的id

    private String filePath; // 下载之后文件的路径

    private String zipPath; // 压缩文件的路径

    private String projectName; // 项目名

    private long projectId; // 项目id

    private String fileName; // 文件名字

    /**
     * The only id kept as a boxed Long; together with fileName it forms the record's identity, and
     * equals and hashCode call methods on it directly.
     */
    private Long floorPlanPictureId; // 楼层平面id

    /**
     * Stored as a primitive long even though setStandingPositionId also accepts a Long, which is
     * unboxed on assignment.
     */
    private long standingPositionId; //站位id

    private long uploaderId; // 上传者id

    private String uploaderName;// 上传者名字

    private String standingPositionUUID; // 这是站位坐标的名字

    private boolean isFileNameUpload; // 文件是否上传

    private boolean isDataUpload; // 数据是否上传

    private boolean isDownload; // 是否下载

    private long allDownSize;

    private long allUpSize;

    private long downSize;

    private long upSize;

    private boolean isZip; // 是否压缩

    private String faroFileCreateTime; //faro中的文件创建时间

    /**
     * A separate field from isFileNameUpload and isDataUpload; each of the three flags is set only
     * through its own setter or constructor argument, and none is derived from another.
     */
    private boolean upload; // 文件是否上传完成

    private String fileDirName; // 文件夹的名字

    private String originalFileName; // 原始文件夹的名字

    private String saveFileName;

    private long createTime; // 创建文件的时间

    private String osspath; //oss上的路径

    private String wifiName;

    private String faroRule; // 激光扫描帧率

    private int ruleNum;

    private String pointCloudOssPath;
    private String colorPointCloudOssPath;

    /**
     * scanning and scanProgress are not constructor parameters, so an instance built either way
     * starts with false and null here until setScanning and setScanProgress are called.
     */
    private boolean scanning;
    private String scanProgress;

    public boolean isScanning() {
        return scanning;
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    public String getScanProgress() {
        return scanProgress;
    }

    public void setScanProgress(String scanProgress) {
        this.scanProgress = scanProgress;
    }

    public String getColorPointCloudOssPath() {
        return colorPointCloudOssPath;
    }

    public void setColorPointCloudOssPath(String colorPointCloudOssPath) {
        this.colorPointCloudOssPath = colorPointCloudOssPath;
    }

    public String getPointCloudOssPath() {
        return pointCloudOssPath;
    }

    public void setPointCloudOssPath(String pointCloudOssPath) {
        this.pointCloudOssPath = pointCloudOssPath;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getOriginalFileName() {
        return originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public String getFileDirName() {
        return fileDirName;
    }

    public void setFileDirName(String fileDirName) {
        this.fileDirName = fileDirName;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getFaroFileCreateTime() {
        return faroFileCreateTime;
    }

    public void setFaroFileCreateTime(String faroFileCreateTime) {
        this.faroFileCreateTime = faroFileCreateTime;
    }

    public long getFaroInfoId() {
        return faroInfoId;
    }

    public void setFaroInfoId(long faroInfoId) {
        this.faroInfoId = faroInfoId;
    }

    public boolean isZip() {
        return isZip;
    }

    public void setZip(boolean zip) {
        isZip = zip;
    }

    public boolean isFileNameUpload() {
        return isFileNameUpload;
    }

    public void setFileNameUpload(boolean fileNameUpload) {
        isFileNameUpload = fileNameUpload;
    }

    public boolean isDataUpload() {
        return isDataUpload;
    }

    public void setDataUpload(boolean dataUpload) {
        isDataUpload = dataUpload;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getStandingPositionId() {
        return standingPositionId;
    }

    public void setStandingPositionId(long standingPositionId) {
        this.standingPositionId = standingPositionId;
    }

    public long getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Assigns each of the 32 arguments unchanged, in parameter-list order, with no validation;
     * fields it omits keep their Java defaults.
     */
    public FaroEntity(Long id, long faroInfoId, String filePath, String zipPath, String projectName, long projectId, String fileName,
            Long floorPlanPictureId, long standingPositionId, long uploaderId,
            String uploaderName, String standingPositionUUID, boolean isFileNameUpload,
            boolean isDataUpload, boolean isDownload, long allDownSize, long allUpSize,
            long downSize, long upSize,boolean isZip,String faroFileCreateTime,
            boolean upload,String fileDirName, String originalFileName, String saveFileName, long createTime, String osspath, String wifiName, String faroRule, int ruleNum, String pointCloudOssPath, String colorPointCloudOssPath) {
        this.id = id;
        this.faroInfoId = faroInfoId;
        this.filePath = filePath;
        this.zipPath = zipPath;
        this.projectName = projectName;
        this.projectId = projectId;
        this.fileName = fileName;
        this.floorPlanPictureId = floorPlanPictureId;
        this.standingPositionId = standingPositionId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.standingPositionUUID = standingPositionUUID;
        this.isFileNameUpload = isFileNameUpload;
        this.isDataUpload = isDataUpload;
        this.isDownload = isDownload;
        this.allDownSize = allDownSize;
        this.allUpSize = allUpSize;
        this.downSize = downSize;
        this.upSize = upSize;
        this.isZip = isZip;
        this.faroFileCreateTime = faroFileCreateTime;
        this.upload = upload;
        this.fileDirName = fileDirName;
        this.originalFileName = originalFileName;
        this.saveFileName = saveFileName;
        this.createTime = createTime;
        this.osspath = osspath;
        this.wifiName = wifiName;
        this.faroRule = faroRule;
        this.ruleNum = ruleNum;
        this.pointCloudOssPath = pointCloudOssPath;
        this.colorPointCloudOssPath = colorPointCloudOssPath;
    }

    /**
     * Leaves every field at its Java default until setters fill them in, so both identity fields
     * start out null.
     */
    public FaroEntity() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FaroEntity that = (FaroEntity) o;

        // When the other record's fileName is null the branch goes straight to false, so such a
        // record equals no other instance, only itself through the reference check above.
        if (that.fileName != null && this.fileName.equals(that.fileName)) {
            // Long.equals compares the numeric values, so two separately boxed ids of 1000 match
            // even though == on the boxes may not.
            return floorPlanPictureId.equals(that.floorPlanPictureId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = fileName.hashCode();
        result = 31 * result + floorPlanPictureId.hashCode();
        return result;
    }

    public String getStandingPositionUUID() {
        return this.standingPositionUUID;
    }

    public void setStandingPositionUUID(String standingPositionUUID) {
        this.standingPositionUUID = standingPositionUUID;
    }

    /**
     * getIsFileNameUpload and isFileNameUpload return the same field, and setIsFileNameUpload and
     * setFileNameUpload both write it; the same pairing applies to the data-upload, download and
     * zip flags.
     */
    public boolean getIsFileNameUpload() {
        return this.isFileNameUpload;
    }

    public void setIsFileNameUpload(boolean isFileNameUpload) {
        this.isFileNameUpload = isFileNameUpload;
    }

    public boolean getIsDataUpload() {
        return this.isDataUpload;
    }

    public void setIsDataUpload(boolean isDataUpload) {
        this.isDataUpload = isDataUpload;
    }

    public boolean getIsDownload() {
        return this.isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean getIsZip() {
        return this.isZip;
    }

    public void setIsZip(boolean isZip) {
        this.isZip = isZip;
    }

    /**
     * Returns the same field as isUpload; setUpload is its only writer apart from the constructor.
     */
    public boolean getUpload() {
        return this.upload;
    }

    public long getAllDownSize() {
        return this.allDownSize;
    }

    public void setAllDownSize(long allDownSize) {
        this.allDownSize = allDownSize;
    }

    public long getAllUpSize() {
        return this.allUpSize;
    }

    public void setAllUpSize(long allUpSize) {
        this.allUpSize = allUpSize;
    }

    public long getDownSize() {
        return this.downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public long getUpSize() {
        return this.upSize;
    }

    public void setUpSize(long upSize) {
        this.upSize = upSize;
    }

    @Override
    public String toString() {
        return "FaroEntity{" +
                "id=" + id +
                ", faroInfoId=" + faroInfoId +
                ", filePath='" + filePath + '\'' +
                ", zipPath='" + zipPath + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectId=" + projectId +
                ", fileName='" + fileName + '\'' +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", standingPositionId=" + standingPositionId +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", standingPositionUUID='" + standingPositionUUID + '\'' +
                ", isFileNameUpload=" + isFileNameUpload +
                ", isDataUpload=" + isDataUpload +
                ", isDownload=" + isDownload +
                ", allDownSize=" + allDownSize +
                ", allUpSize=" + allUpSize +
                ", downSize=" + downSize +
                ", upSize=" + upSize +
                ", isZip=" + isZip +
                ", faroFileCreateTime='" + faroFileCreateTime + '\'' +
                ", upload=" + upload +
                ", fileDirName='" + fileDirName + '\'' +
                ", originalFileName='" + originalFileName + '\'' +
                ", saveFileName='" + saveFileName + '\'' +
                ", createTime=" + createTime +
                ", osspath='" + osspath + '\'' +
                ", wifiName='" + wifiName + '\'' +
                ", faroRule='" + faroRule + '\'' +
                ", ruleNum=" + ruleNum +
                ", pointCloudOssPath='" + pointCloudOssPath + '\'' +
                '}';
    }

    /**
     * Returns the boxed value as stored, so callers comparing two results should use equals rather
     * than ==.
     */
    public Long getFloorPlanPictureId() {
        return this.floorPlanPictureId;
    }

    /**
     * The primitive overload autoboxes its argument into the Long field, so a value set through
     * either overload compares equal in equals and hashes the same.
     */
    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    /**
     * Accepts a boxed Long and unboxes it into the primitive field; it and
     * setStandingPositionId(long) write the same value.
     */
    public void setStandingPositionId(Long standingPositionId) {
        this.standingPositionId = standingPositionId;
    }

    /**
     * Stores the boxed argument as given; this overload is chosen when a Long variable is passed,
     * while a long literal picks the primitive one.
     */
    public void setFloorPlanPictureId(Long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public String getOsspath() {
        return osspath;
    }

    public void setOsspath(String osspath) {
        this.osspath = osspath;
    }

    public String getFaroRule() {
        return faroRule;
    }

    public void setFaroRule(String faroRule) {
        this.faroRule = faroRule;
    }

    public int getRuleNum() {
        return ruleNum;
    }

    public void setRuleNum(int ruleNum) {
        this.ruleNum = ruleNum;
    }
}
