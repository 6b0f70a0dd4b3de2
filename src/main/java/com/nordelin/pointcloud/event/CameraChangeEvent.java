/*
 * Carries one boolean, isUploadOk, set by the constructor but still publicly writable.
 */
package com.nordelin.pointcloud.event;

public class CameraChangeEvent {
    public boolean isUploadOk;

    public CameraChangeEvent(boolean isUploadOk) {
        this.isUploadOk = isUploadOk;
    }
}
