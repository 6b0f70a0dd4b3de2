/*
 * A mutable record of one image file's metadata (ids, names, paths, camera settings, project and
 * position references, a thumbnail byte array and several status flags) that Android can pass
 * between components as a Parcelable. A row is built empty and filled through setters, built in
 * one call by the full constructor, or rebuilt from a Parcel through CREATOR. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, because a Parcel carries
 * no field names. Two rows count as equal when their file names match.
 */
package com.jalnevo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.nordelin.pointcloud.retrofit.response.BaseResponse;

public class ImageRow extends BaseResponse implements Parcelable {


    /**
     * Android looks up this public static field by name to unmarshal rows. createFromParcel
     * delegates to the Parcel constructor so that reading uses the one shared field order, and
     * newArray returns an array of nulls for the framework to fill.
     */
    public static final Creator<ImageRow> CREATOR = new Creator<ImageRow>() {
        @Override
        public ImageRow createFromParcel(Parcel in) {
            return new ImageRow(in);
        }

        @Override
        public ImageRow[] newArray(int size) {
            return new ImageRow[size];
        }
    };
    private String filePath;
    private String captureDate;
    private String uploaderName;
    private String fileId;
    private String downloadName;
    private String projectName;
    private String fileName;
    /**
     * Boxed so it can be null; writeToParcel marks the null case with a leading presence byte
     * instead of writing a long.
     */
    private Long id;
    private long fileSize;
    private long thetaInfoId;
    private long projectId;
    private long standingPositionId;
    private long uploaderId;
    /**
     * Kept as a primitive, although getCreateTime and one setCreateTime overload use Long, so it
     * can never hold null.
     */
    private long createTime;
    private long locationId;
    private long floorPlanPictureId;
    private String exposure;
    private String shutter;
    private String iso;
    private String standingPositionUUID;
    private String saveFileName;

    private String originalFileName;
    private boolean isHdr;
    private boolean isPhoto;
    private boolean upload;
    /**
     * Held by reference: the setter and the full constructor store the caller's array itself, so
     * later changes to that array show through this row.
     */
    private byte[] thumbnail;
    private boolean isLoadingTheta;
    private int getProgress;
    private boolean isOssUpdate;
    /**
     * Stored as an int rather than a boolean and parcelled with writeInt; a new row starts at 0.
     */
    private int isBindFls = 0;
    private boolean isChanged =false;

    public ImageRow() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * one read here without the matching change there shifts every later field, which gives wrong
     * values or reads past the written data.
     */
    public ImageRow(Parcel in) {
        // Presence byte: 0 means the id was null and no long follows, while any other value means
        // a long follows. For example, a row with id 42 reads byte 1 then long 42, but a row with
        // a null id uses up only one byte.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        fileId = in.readString();
        fileSize = in.readLong();
        // Each boolean travels as one byte, and any nonzero value reads back as true.
        isPhoto = in.readByte() != 0;
        // createByteArray returns null when a null array was written, so a missing thumbnail comes
        // back as null.
        thumbnail = in.createByteArray();
        fileName = in.readString();
        filePath = in.readString();
        captureDate = in.readString();
        createTime = in.readLong();
        standingPositionId = in.readLong();
        exposure = in.readString();
        shutter = in.readString();
        iso = in.readString();
        isHdr = in.readByte() != 0;
        // Here isBindFls and isChanged come right after isHdr, whereas the full constructor takes
        // them as its last two parameters.
        isBindFls = in.readInt();
        isChanged = in.readByte()!=0;
        projectName = in.readString();
        projectId = in.readLong();
        downloadName = in.readString();
        thetaInfoId = in.readLong();
        uploaderId = in.readLong();
        uploaderName = in.readString();
        locationId = in.readLong();
        upload = in.readByte() != 0;
        standingPositionUUID = in.readString();
        floorPlanPictureId = in.readLong();
        saveFileName = in.readString();
        originalFileName = in.readString();
        isLoadingTheta = in.readByte() != 0;
        getProgress = in.readInt();
        isOssUpdate = in.readByte() != 0;
    }


    /**
     * Assigns each argument to its field with no checks. The parameter order follows the parcel
     * order, except that isBindFls and isChanged come last.
     */
    public ImageRow(Long id, String fileId, long fileSize, boolean isPhoto, byte[] thumbnail,
                    String fileName, String filePath, String captureDate, long createTime,
                    long standingPositionId, String exposure, String shutter, String iso,
                    boolean isHdr, String projectName, long projectId, String downloadName, long thetaInfoId,
                    long uploaderId, String uploaderName, long locationId, boolean upload,
                    String standingPositionUUID, long floorPlanPictureId, String saveFileName,
                    String originalFileName, boolean isLoadingTheta, int getProgress, boolean isOssUpdate,int isBindFls
                    ,boolean isChanged) {
        this.id = id;
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.isPhoto = isPhoto;
        this.thumbnail = thumbnail;
        this.fileName = fileName;
        this.filePath = filePath;
        this.captureDate = captureDate;
        this.createTime = createTime;
        this.standingPositionId = standingPositionId;
        this.exposure = exposure;
        this.shutter = shutter;
        this.iso = iso;
        this.isHdr = isHdr;
        this.projectName = projectName;
        this.projectId = projectId;
        this.downloadName = downloadName;
        this.thetaInfoId = thetaInfoId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.locationId = locationId;
        this.upload = upload;
        this.standingPositionUUID = standingPositionUUID;
        this.floorPlanPictureId = floorPlanPictureId;
        this.saveFileName = saveFileName;
        this.originalFileName = originalFileName;
        this.isLoadingTheta = isLoadingTheta;
        this.getProgress = getProgress;
        this.isOssUpdate = isOssUpdate;
        this.isBindFls= isBindFls;
        this.isChanged=isChanged;
    }

    public boolean isOssUpdate() {
        return isOssUpdate;
    }

    public void setOssUpdate(boolean ossUpdate) {
        isOssUpdate = ossUpdate;
    }

    public int getGetProgress() {
        return getProgress;
    }

    public void setGetProgress(int getProgress) {
        this.getProgress = getProgress;
    }

    public boolean isLoadingTheta() {
        return isLoadingTheta;
    }

    public void setLoadingTheta(boolean loadingTheta) {
        isLoadingTheta = loadingTheta;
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

    public long getLocationId() {
        return locationId;
    }

    public void setLocationId(long locationId) {
        this.locationId = locationId;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public long getUploaderId() {
        return uploaderId;
    }

    public void setUploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public long getStandingPositionId() {
        return standingPositionId;
    }

    public void setStandingPositionId(long standingPositionId) {
        this.standingPositionId = standingPositionId;
    }

    public String getDownloadName() {
        return downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }

    public long getThetaInfoId() {
        return thetaInfoId;
    }

    public void setThetaInfoId(long thetaInfoId) {
        this.thetaInfoId = thetaInfoId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExposure() {
        return exposure;
    }

    public void setExposure(String exposure) {
        this.exposure = exposure;
    }

    public String getShutter() {
        return shutter;
    }

    public void setShutter(String shutter) {
        this.shutter = shutter;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }

    public boolean isHdr() {
        return isHdr;
    }

    public void setHdr(boolean hdr) {
        isHdr = hdr;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isPhoto() {
        return isPhoto;
    }

    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCaptureDate() {
        return captureDate;
    }

    public void setCaptureDate(String captureDate) {
        this.captureDate = captureDate;
    }
    /**
     * Alias of isPhoto(): both read the same field, and setIsPhoto writes the same field as
     * setPhoto. The Hdr, LoadingTheta and OssUpdate accessors are paired the same way.
     */
    public boolean getIsPhoto() {
        return this.isPhoto;
    }
    public void setIsPhoto(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }

    public boolean getIsHdr() {
        return this.isHdr;
    }

    public void setIsHdr(boolean isHdr) {
        this.isHdr = isHdr;
    }

    public int getIsBindFls() {
        return this.isBindFls;
    }

    public boolean getIsChanged() {
        return this.isChanged;
    }

    public void setIsBindFls(int isBindFls) {
        this.isBindFls = isBindFls;
    }

    public void setIsChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    /**
     * Returns the same field as isUpload().
     */
    public boolean getUpload() {
        return this.upload;
    }

    /**
     * Rows match when they are the same object, or when both are ImageRow with equal fileName;
     * null or any other type gives false. The check calls equals on the other row's file name, so
     * comparing with a different row whose fileName is null throws NullPointerException, while a
     * null fileName on this row only yields false.
     */
    @Override
    public boolean equals(Object anObject) {
        if (this== anObject) return true;
        if(anObject instanceof ImageRow) {
            ImageRow img = (ImageRow)anObject;
            return img.getFileName().equals(fileName);
        }
        return false;
    }

    public String getStandingPositionUUID() {
        return standingPositionUUID;
    }

    public void setStandingPositionUUID(String standingPositionUUID) {
        this.standingPositionUUID = standingPositionUUID;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getCreateTime() {
        return createTime;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. A primitive long argument
     * selects the long overload below, and a Long object selects this one.
     */
    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public long getFloorPlanPictureId() {
        return floorPlanPictureId;
    }

    public void setFloorPlanPictureId(long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean getIsLoadingTheta() {
        return this.isLoadingTheta;
    }

    public void setIsLoadingTheta(boolean isLoadingTheta) {
        this.isLoadingTheta = isLoadingTheta;
    }

    public boolean getIsOssUpdate() {
        return this.isOssUpdate;
    }

    public void setIsOssUpdate(boolean isOssUpdate) {
        this.isOssUpdate = isOssUpdate;
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the flattened row contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the presence byte that the Parcel constructor checks, then writes the id only
        // when it exists.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(fileId);
        dest.writeLong(fileSize);
        dest.writeByte((byte) (isPhoto ? 1 : 0));
        dest.writeByteArray(thumbnail);
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(captureDate);
        dest.writeLong(createTime);
        dest.writeLong(standingPositionId);
        dest.writeString(exposure);
        dest.writeString(shutter);
        dest.writeString(iso);
        dest.writeByte((byte) (isHdr ? 1 : 0));
        // Written as a full int to match readInt in the Parcel constructor, while the boolean
        // flags around it take one byte each.
        dest.writeInt(isBindFls);
        dest.writeByte((byte) (isChanged ? 1 : 0));
        dest.writeString(projectName);
        dest.writeLong(projectId);
        dest.writeString(downloadName);
        dest.writeLong(thetaInfoId);
        dest.writeLong(uploaderId);
        dest.writeString(uploaderName);
        dest.writeLong(locationId);
        dest.writeByte((byte) (upload ? 1 : 0));
        dest.writeString(standingPositionUUID);
        dest.writeLong(floorPlanPictureId);
        dest.writeString(saveFileName);
        dest.writeString(originalFileName);
        dest.writeByte((byte) (isLoadingTheta ? 1 : 0));
        dest.writeInt(getProgress);
        dest.writeByte((byte) (isOssUpdate ? 1 : 0));
    }
}
