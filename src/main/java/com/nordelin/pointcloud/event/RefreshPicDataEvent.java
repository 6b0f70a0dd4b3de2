/*
 * Carries a type code, of which REFRESH (12) is the only defined value, plus the floor-plan
 * picture ids before and after the refresh.
 */
package com.nordelin.pointcloud.event;

/**
 * 刷新平面图数据
 */
public class RefreshPicDataEvent {
    public int type;
    public long oldFloorPicId;  //原平面图ID
    public long newFloorPicId;  //刷新后的平面图ID

    public static final int REFRESH = 12;

    public RefreshPicDataEvent(int type, long oldFloorPicId, long newFloorPicId) {
        this.type = type;
        this.oldFloorPicId = oldFloorPicId;
        this.newFloorPicId = newFloorPicId;
    }
}
