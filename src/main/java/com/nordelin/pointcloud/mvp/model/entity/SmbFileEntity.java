/*
 * Parcelable description of one SMB file or directory. writeToParcel and the Parcel constructor
 * handle the same six fields in the same order, so a new field has to be added at the same
 * position in both. Equality depends on name alone.
 */
package com.nordelin.pointcloud.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SmbFileEntity implements Parcelable {
    public boolean isDirectory;
    public String name;
    public String path;
    public String parent;
    public long length;
    public long lastModifiedTime;

    public SmbFileEntity(Parcel in) {
        // The boolean is stored as a byte; any nonzero byte reads back as true.
        isDirectory = in.readByte() != 0;
        name = in.readString();
        path = in.readString();
        parent = in.readString();
        length = in.readLong();
        lastModifiedTime = in.readLong();
    }

    /**
     * Parcelable requires this; the platform uses it to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<SmbFileEntity> CREATOR = new Creator<SmbFileEntity>() {
        @Override
        public SmbFileEntity createFromParcel(Parcel in) {
            return new SmbFileEntity(in);
        }

        @Override
        public SmbFileEntity[] newArray(int size) {
            return new SmbFileEntity[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        SmbFileEntity other = (SmbFileEntity) obj;
        // name must be non-null. path, parent and the other fields are ignored, so two entries
        // with the same name in different folders are equal.
        if (!name.equals(other.name))
            return false;
        return true;
    }


    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isDirectory ? 1 : 0));
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(parent);
        dest.writeLong(length);
        dest.writeLong(lastModifiedTime);
    }
}
