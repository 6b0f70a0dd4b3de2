/*
 * Parcelable record of a standing position: its ids, uploader, project, creation time, picture
 * coordinates and point coordinates. writeToParcel and the Parcel constructor move the same fields
 * in the same order. projectId is sent as a presence byte, followed by its value only when it is
 * present. The no-arg constructor keeps the declared defaults, including -1 for pointX and pointY.
 */
package com.nordelin.pointcloud.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class StandingPointEntity implements Parcelable {
    public int viewId;
    public long floorPlanPictureId;
    public String standingPositionUUID;
    public long uploaderId;
    public String uploaderName;
    public String projectName;
    public Long projectId;
    public long standingPositionCreateTime;
    public float picX;
    public float picY;
    /**
     * Both point coordinates start at -1. A Parcel round trip keeps whatever value is set,
     * including -1.
     */
    public float pointX = -1;
    public float pointY = -1;
    public String albumUUID;
    public int standAddIdNum;
    public int userSetViewId;


    /**
     * Leaves every field at its declared default, for callers that fill the fields directly.
     */
    public StandingPointEntity() {

    }
    public StandingPointEntity(Parcel in) {
        viewId = in.readInt();
        floorPlanPictureId = in.readLong();
        standingPositionUUID = in.readString();
        uploaderId = in.readLong();
        uploaderName = in.readString();
        projectName = in.readString();
        // A flag byte of 0 means no long follows. Reading a long here anyway would shift every
        // later field by eight bytes.
        if (in.readByte() == 0) {
            projectId = null;
        } else {
            projectId = in.readLong();
        }
        standingPositionCreateTime = in.readLong();
        picX = in.readFloat();
        picY = in.readFloat();
        pointX = in.readFloat();
        pointY = in.readFloat();
        albumUUID = in.readString();
        standAddIdNum = in.readInt();
        userSetViewId = in.readInt();
    }

    /**
     * Parcelable requires this to rebuild single instances and arrays.
     */
    public static final Creator<StandingPointEntity> CREATOR = new Creator<StandingPointEntity>() {
        @Override
        public StandingPointEntity createFromParcel(Parcel in) {
            return new StandingPointEntity(in);
        }

        @Override
        public StandingPointEntity[] newArray(int size) {
            return new StandingPointEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field; values are read back by
        // position, not by name.
        dest.writeInt(viewId);
        dest.writeLong(floorPlanPictureId);
        dest.writeString(standingPositionUUID);
        dest.writeLong(uploaderId);
        dest.writeString(uploaderName);
        dest.writeString(projectName);
        // Write side of the nullable encoding: byte 0 alone for null, or byte 1 then the long. For
        // example, projectId 42 writes 1 and then 42.
        if (projectId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(projectId);
        }
        dest.writeLong(standingPositionCreateTime);
        dest.writeFloat(picX);
        dest.writeFloat(picY);
        dest.writeFloat(pointX);
        dest.writeFloat(pointY);
        dest.writeString(albumUUID);
        dest.writeInt(standAddIdNum);
        dest.writeInt(userSetViewId);
    }

    /**
     * Leaves out standingPositionUUID, projectId, albumUUID, standAddIdNum and userSetViewId.
     */
    @Override
    public String toString() {
        return "StandingPointEntity{" +
                "viewId=" + viewId +
                ", floorPlanPictureId=" + floorPlanPictureId +
                ", uploaderId=" + uploaderId +
                ", uploaderName='" + uploaderName + '\'' +
                ", projectName='" + projectName + '\'' +
                ", standingPositionCreateTime=" + standingPositionCreateTime +
                ", picX=" + picX +
                ", picY=" + picY +
                ", pointX=" + pointX +
                ", pointY=" + pointY +
                '}';
    }
}
