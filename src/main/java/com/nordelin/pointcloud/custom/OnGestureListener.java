/*
 * Callbacks for touch gestures: drag deltas, scale factor with focus point, and fling start
 * position with velocities.
 */
package com.nordelin.pointcloud.custom;

public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);
}
