/*
 * Carries one floor-plan picture id in a public long field.
 */
package com.nordelin.pointcloud.event;

public class RefreshStandEvent {
    public long floorPicId;

    public RefreshStandEvent(long floorPicId) {
        this.floorPicId = floorPicId;
    }
}
