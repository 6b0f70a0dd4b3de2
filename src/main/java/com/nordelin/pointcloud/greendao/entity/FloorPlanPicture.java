/*
 * Carries one floor-plan picture's metadata as a Parcelable: server and local ids, uploader and
 * project details, file path and size, scale, timestamps, dimensions, status flags and lists of
 * related objects. Most fields are public and also reachable through getter and setter pairs.
 * Identity is the server-side floorPlanPictureId alone, so equals and hashCode ignore every other
 * field. writeToParcel and the Parcel constructor move the scalar fields, the flags and the nested
 * floorPlanPictureList in one fixed order. standingPositions, pictureMatrixList and workers are
 * not parceled and come back null on the reading side.
 */
package com.nordelin.pointcloud.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.nordelin.pointcloud.retrofit.response.StandingPosition;

import java.util.List;

public class FloorPlanPicture implements Parcelable {
    /**
     * id
     */
    private Long id;
    /**
     * 服务器上标高图片id
     */
    public Long floorPlanPictureId;

    public Long uploaderId;
    public String uploaderName;
    public String projectName;
    public Long projectId;
    public String filePath;
    public Long fileSize;//文件大小
    public String downloadName;
    /**
     * Readable through both getComplete and getIsComplete and writable through both setComplete
     * and setIsComplete; all four touch this one field.
     */
    public boolean complete = false;//是否完成下载或上传

    /**
     * Kept as a String; no code in this class parses it into a number.
     */
    public String pxEachMeter;
    public long uploadTime;
    public String originalFileName;
    public String saveFileName;//保存的文件名(唯一)

    public float width;
    public float height;

    /**
     * Neither the constructor nor the parcel fills this list, so it stays null until assigned
     * directly.
     */
    public List<StandingPosition> standingPositions;//点位列表
    public List<FloorPlanPicture> floorPlanPictureList;//该标高图对应的多页标高图(含自己)

    public boolean firstMerge;//是否是被合并的第一张

    /**
     * Like standingPositions and workers, left out of writeToParcel, so a copy rebuilt from a
     * Parcel has this list null.
     */
    public List<PictureMatrix> pictureMatrixList;
    public boolean isLocal;

    /**
     * Parceled as the last byte but left out of toString and equals, and not taken by the full
     * constructor, so it starts false.
     */
    public boolean isChecked;

    public List<ProjectWorker> workers;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Prints the nested lists through their elements' own toString methods; isLocal, firstMerge
     * and isChecked are not printed.
     */
    @Override
    public String toString() {
        return "FloorPlanPicture{" +
                "id=" + id +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", projectName='" + projectName + '\'' +
                ", projectId=" + projectId +
                ", filePath='" + filePath + '\'' +
                ", fileSize=" + fileSize +
                ", downloadName='" + downloadName + '\'' +
                ", complete=" + complete +
                ", pxEachMeter='" + pxEachMeter + '\'' +
                ", uploadTime=" + uploadTime +
                ", originalFileName='" + originalFileName + '\'' +
                ", saveFileName='" + saveFileName + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", standingPositions=" + standingPositions +
                ", floorPlanPictureList=" + floorPlanPictureList +
                ", pictureMatrixList=" + pictureMatrixList +
                ", workers=" + workers +
                '}';
    }

    /**
     * Sets every scalar field and both flags isLocal and firstMerge; isChecked stays false and all
     * four list fields stay null.
     */
    public FloorPlanPicture(Long id, Long floorPlanPictureId, Long uploaderId,
                            String uploaderName, String projectName, Long projectId, String filePath,
                            Long fileSize, String downloadName, boolean complete, String pxEachMeter,
                            long uploadTime, String originalFileName, String saveFileName, float width,
                            float height, boolean isLocal, boolean firstMerge) {
        this.id = id;
        this.floorPlanPictureId = floorPlanPictureId;
        this.uploaderId = uploaderId;
        this.uploaderName = uploaderName;
        this.projectName = projectName;
        this.projectId = projectId;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.downloadName = downloadName;
        this.complete = complete;
        this.pxEachMeter = pxEachMeter;
        this.uploadTime = uploadTime;
        this.originalFileName = originalFileName;
        this.saveFileName = saveFileName;
        this.width = width;
        this.height = height;
        this.isLocal = isLocal;
        this.firstMerge = firstMerge;
    }

    public FloorPlanPicture() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFloorPlanPictureId() {
        return this.floorPlanPictureId;
    }

    public void setFloorPlanPictureId(Long floorPlanPictureId) {
        this.floorPlanPictureId = floorPlanPictureId;
    }

    public Long getUploaderId() {
        return this.uploaderId;
    }

    public void setUploaderId(Long uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderName() {
        return this.uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDownloadName() {
        return this.downloadName;
    }

    public void setDownloadName(String downloadName) {
        this.downloadName = downloadName;
    }


    public String getPxEachMeter() {
        return this.pxEachMeter;
    }

    public void setPxEachMeter(String pxEachMeter) {
        this.pxEachMeter = pxEachMeter;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public Long getProjectId() {
        return this.projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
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


    public Long getFileSize() {
        return this.fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean getComplete() {
        return this.complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Example: two pictures with floorPlanPictureId 7 are equal even if their file paths differ.
     * Two with null ids are also equal, and a null id never equals a non-null one.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FloorPlanPicture that = (FloorPlanPicture) o;

        if (floorPlanPictureId != null)
            return floorPlanPictureId.equals(that.floorPlanPictureId);
        return that.floorPlanPictureId == null;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, matching equals, which treats all null-id pictures as equal.
        return floorPlanPictureId != null ? floorPlanPictureId.hashCode() : 0;
    }

    public boolean getFirstMerge() {
        return this.firstMerge;
    }

    public void setFirstMerge(boolean firstMerge) {
        this.firstMerge = firstMerge;
    }

    public boolean getIsLocal() {
        return this.isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean getIsComplete() {
        return this.complete;
    }

    public void setIsComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering or adding a field
     * on one side only shifts every later read and corrupts the result. Each nullable Long is
     * preceded by a flag byte: 0 means null with no long following, and anything else means a long
     * follows.
     */
    protected FloorPlanPicture(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            floorPlanPictureId = null;
        } else {
            floorPlanPictureId = in.readLong();
        }
        if (in.readByte() == 0) {
            uploaderId = null;
        } else {
            uploaderId = in.readLong();
        }
        // Strings need no flag byte because Parcel.readString returns null for a null that
        // writeString stored.
        uploaderName = in.readString();
        projectName = in.readString();
        if (in.readByte() == 0) {
            projectId = null;
        } else {
            projectId = in.readLong();
        }
        filePath = in.readString();
        if (in.readByte() == 0) {
            fileSize = null;
        } else {
            fileSize = in.readLong();
        }
        downloadName = in.readString();
        // Booleans travel as one byte each, with any nonzero value read as true.
        complete = in.readByte() != 0;
        pxEachMeter = in.readString();
        uploadTime = in.readLong();
        originalFileName = in.readString();
        saveFileName = in.readString();
        width = in.readFloat();
        height = in.readFloat();
        isLocal = in.readByte() != 0;
        firstMerge = in.readByte() != 0;
        // Each nested picture is rebuilt through CREATOR, which calls this same constructor, so
        // nesting is read recursively to whatever depth was written.
        floorPlanPictureList = in.createTypedArrayList(FloorPlanPicture.CREATOR);
        isChecked = in.readByte() != 0;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example of one nullable Long: id null writes just the byte 0, while id 42 writes the byte 1
     * then the long 42, which the Parcel constructor reads back the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (floorPlanPictureId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(floorPlanPictureId);
        }
        if (uploaderId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(uploaderId);
        }
        dest.writeString(uploaderName);
        dest.writeString(projectName);
        if (projectId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(projectId);
        }
        dest.writeString(filePath);
        if (fileSize == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(fileSize);
        }
        dest.writeString(downloadName);
        dest.writeByte((byte) (complete ? 1 : 0));
        dest.writeString(pxEachMeter);
        dest.writeLong(uploadTime);
        dest.writeString(originalFileName);
        dest.writeString(saveFileName);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeByte((byte) (isLocal ? 1 : 0));
        dest.writeByte((byte) (firstMerge ? 1 : 0));
        // A null list is written as a length of -1, which createTypedArrayList on the reading side
        // turns back into null; each element is written through its own writeToParcel.
        dest.writeTypedList(floorPlanPictureList);
        // isChecked follows the list, so the reader must finish the whole nested list before this
        // byte.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and the Parcel constructor uses it for
     * the nested list.
     */
    public static final Creator<FloorPlanPicture> CREATOR = new Creator<FloorPlanPicture>() {
        @Override
        public FloorPlanPicture createFromParcel(Parcel in) {
            return new FloorPlanPicture(in);
        }

        @Override
        public FloorPlanPicture[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new FloorPlanPicture[size];
        }
    };
}
