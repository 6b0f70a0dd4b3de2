/*
 * Declares callbacks for gesture results: drag deltas, a scale factor with its focus point, fling
 * start and velocity, and scroll distance between two events.
 */
package com.nordelin.pointcloud.custom;

import android.view.MotionEvent;

public interface DrawViewOnGestureListener {
    public void onDrag(float dx, float dy);

    public void onScale(float scaleFactor, float focusX, float focusY);

    public void onFling(float startX, float startY, float velocityX,
                        float velocityY);

    //滑动监听
    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);//from上一个事件滑动到当前这个事件  滑动距离（这2个类型就是当前事件 - 上个事件）

}
