/*
 * Only type is set by the constructor; standUuid and isUploadOk start as null and false until
 * assigned.
 */
package com.nordelin.pointcloud.event;

public class FaroChangeEvent {

    public static final int UPLOAD_STATE = 1;
    public int type;
    public String standUuid;
    public boolean isUploadOk;

    public FaroChangeEvent(int type) {
        this.type = type;
    }
}
