/*
 * Holds one file record (paths, project and uploader fields, transfer flags and byte counters) as
 * a mutable bean that can also travel between Android components as a Parcelable. An instance is
 * built in one of three ways: by the all-field constructor, by the no-arg constructor plus
 * setters, or by the Parcel constructor, which rebuilds it from the bytes writeToParcel produced.
 * Those two parcel methods share one fixed field order and must be edited together. Equality and
 * hashing rest only on originalFileName, and each of the three boolean flags has two accessor
 * pairs over the same field.
 */
package com.nordelin.pointcloud.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description 全景相机的文件在数据库中的实体
 */
public class CameraEntity implements Parcelable {
    /**
     * Boxed so it can be null before a value is assigned; a null id crosses a parcel as a single 0
     * flag byte with no long after it.
     */
    private Long id;
    /*图片路径*/
    private String filePath;
    private String projectName;
    private long projectId;
    /**
     * The only field equals and hashCode read, so two records with the same originalFileName count
     * as one entry in a HashSet or as one key in a HashMap, whatever their other fields hold.
     */
    private String originalFileName;
    private long floorPlanOictureId; // 楼层平面id
    private long standingPositionId; //站位id
    private long uploaderId; // 上传者id
    private String uploaderName;// 上传者名字
    private String standingPositionUUID; // 这是站位坐标的名字
    private boolean isFileNameUpload; // 文件是否上传
    private boolean isDataUpload; // 数据是否上传
    private boolean isDownload; // 是否下载
    private long captureTime; // 拍摄时间
    private long createTime;// 创建时间
    private String downloadName;// 下载的图片名
    private long cameraId; // 相机id
    private long allDownSize;
    private long allUpSize;
    private long downSize;
    private long upSize;
    private String saveFileName; // 图片名
    private String parentFile; // 上一级文件夹的名字
    private String osspath;

    public String getOsspath() {
        return osspath;
    }

    public void setOsspath(String osspath) {
        this.osspath = osspath;
    }

    public String getParentFile() {
        return parentFile;
    }

    public void setParentFile(String parentFile) {
        this.parentFile = parentFile;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getAllDownSize() {
        return allDownSize;
    }

    public void setAllDownSize(long allDownSize) {
        this.allDownSize = allDownSize;
    }

    public long getAllUpSize() {
        return allUpSize;
    }

    public void setAllUpSize(long allUpSize) {
        this.allUpSize = allUpSize;
    }

    public long getDownSize() {
        return downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public long getUpSize() {
        return upSize;
    }

    public void setUpSize(long upSize) {
        this.upSize = upSize;
    }

    public long getCameraId() {
        return cameraId;
    }

    public void setCameraId(long cameraId) {
        this.cameraId = cameraId;
    }

    public String getDownloadName() {
        return downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    /**
     * isDownload/setDownload here and getIsDownload/setIsDownload further down read and write the
     * same field, so callers may use either pair and the two never disagree; the same holds for
     * the file-name and data upload flags.
     */
    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public long getCaptureTime() {
        return captureTime;
    }

    public void setCaptureTime(long captureTime) {
        this.captureTime = captureTime;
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

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getOriginalFileName() {
        return this.originalFileName;
    }

    public void setOriginalFileName(String originalFileName) {
        this.originalFileName = originalFileName;
    }

    public long getFloorPlanOictureId() {
        return this.floorPlanOictureId;
    }

    public void setFloorPlanOictureId(long floorPlanOictureId) {
        this.floorPlanOictureId = floorPlanOictureId;
    }

    public long getStandingPositionId() {
        return this.standingPositionId;
    }

    public void setStandingPositionId(long standingPositionId) {
        this.standingPositionId = standingPositionId;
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

    public boolean isFileNameUpload() {
        return this.isFileNameUpload;
    }

    public void setFileNameUpload(boolean fileNameUpload) {
        this.isFileNameUpload = fileNameUpload;
    }

    public boolean isDataUpload() {
        return this.isDataUpload;
    }

    public void setDataUpload(boolean dataUpload) {
        this.isDataUpload = dataUpload;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    /**
     * Declared after its accessors, which Java allows for fields; it is still the last value
     * written to and read from the parcel.
     */
    private String wifiName;

    /**
     * Rebuilds an instance by reading values in exactly the sequence writeToParcel writes them. A
     * parcel holds no field names, so reading a long where a string was written, or skipping one
     * value, shifts every later field; adding a field means appending it at the same position in
     * both methods.
     */
    public CameraEntity(Parcel in) {
        // The leading byte says whether an id follows: writeToParcel writes 0 for a null id, and
        // otherwise 1 followed by the long, so an id of 42 arrives as byte 1 then 42L.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        filePath = in.readString();
        projectName = in.readString();
        projectId = in.readLong();
        originalFileName = in.readString();
        floorPlanOictureId = in.readLong();
        standingPositionId = in.readLong();
        uploaderId = in.readLong();
        uploaderName = in.readString();
        // Flags travel as single bytes; any nonzero byte reads back as true, and writeToParcel
        // only ever writes 1 or 0.
        isFileNameUpload = in.readByte() != 0;
        isDataUpload = in.readByte() != 0;
        isDownload = in.readByte() != 0;
        // Read after the three flag bytes rather than beside the other ids, because that is where
        // writeToParcel puts it.
        standingPositionUUID = in.readString();
        captureTime = in.readLong();
        createTime = in.readLong();
        downloadName = in.readString();
        cameraId = in.readLong();
        allDownSize = in.readLong();
        allUpSize = in.readLong();
        downSize = in.readLong();
        upSize = in.readLong();
        saveFileName = in.readString();
        parentFile = in.readString();
        osspath = in.readString();
        wifiName = in.readString();
    }

    /**
     * Android's parceling code looks up this public static CREATOR field to recreate instances;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<CameraEntity> CREATOR = new Creator<CameraEntity>() {
        @Override
        public CameraEntity createFromParcel(Parcel in) {
            return new CameraEntity(in);
        }

        @Override
        public CameraEntity[] newArray(int size) {
            return new CameraEntity[size];
        }
    };

    /**
     * Assigns every argument unchanged, with no checks; its parameter order is the same as the
     * parcel order, which makes it easier to keep the three lists in step.
     */
    public CameraEntity(Long id, String filePath, String projectName, long projectId, String originalFileName, long floorPlanOictureId, long standingPositionId, long uploaderId, String uploaderName, boolean isFileNameUpload, boolean isDataUpload, boolean isDownload, String standingPositionUUID, long captureTime, long createTime, String downloadName, long cameraId, long allDownSize, long allUpSize, long downSize, long upSize, String saveFileName, String parentFile, String osspath, String wifiName) {
        this.id = id;
        this.filePath = filePath;
        this.projectName = projectName;
        this.projectId = projectId;
        this.originalFileName = originalFileName;
        this.floorPlanOictureId = floorPlanOictureId;
        this.standingPositionId = standingPositionId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.isFileNameUpload = isFileNameUpload;
        this.isDataUpload = isDataUpload;
        this.isDownload = isDownload;
        this.standingPositionUUID = standingPositionUUID;
        this.captureTime = captureTime;
        this.createTime = createTime;
        this.downloadName = downloadName;
        this.cameraId = cameraId;
        this.allDownSize = allDownSize;
        this.allUpSize = allUpSize;
        this.downSize = downSize;
        this.upSize = upSize;
        this.saveFileName = saveFileName;
        this.parentFile = parentFile;
        this.osspath = osspath;
        this.wifiName = wifiName;
    }


    /**
     * Leaves every reference null, every number 0 and every flag false until setters fill them in.
     */
    public CameraEntity() {
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A primitive long cannot hold null, so a marker byte comes first and the long is written
        // only when an id exists.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(filePath);
        dest.writeString(projectName);
        dest.writeLong(projectId);
        dest.writeString(originalFileName);
        dest.writeLong(floorPlanOictureId);
        dest.writeLong(standingPositionId);
        dest.writeLong(uploaderId);
        dest.writeString(uploaderName);
        dest.writeByte((byte) (isFileNameUpload ? 1 : 0));
        dest.writeByte((byte) (isDataUpload ? 1 : 0));
        dest.writeByte((byte) (isDownload ? 1 : 0));
        dest.writeString(standingPositionUUID);
        dest.writeLong(captureTime);
        dest.writeLong(createTime);
        dest.writeString(downloadName);
        dest.writeLong(cameraId);
        dest.writeLong(allDownSize);
        dest.writeLong(allUpSize);
        dest.writeLong(downSize);
        dest.writeLong(upSize);
        dest.writeString(saveFileName);
        dest.writeString(parentFile);
        dest.writeString(osspath);
        dest.writeString(wifiName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CameraEntity that = (CameraEntity) o;

        return originalFileName != null ? originalFileName.equals(that.originalFileName) :
                that.originalFileName == null;
    }

    @Override
    public int hashCode() {
        return originalFileName != null ? originalFileName.hashCode() : 0;
    }
}
