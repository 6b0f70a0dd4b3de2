/*
 * Only change is set by the constructor; standUuid starts as null.
 */
package com.nordelin.pointcloud.event;

public class ThetaChangeEvent {
    public String standUuid;
    public boolean change;  // 相机变化

    public ThetaChangeEvent(boolean change) {
        this.change = change;
    }
}
