/*
 * ViewPager that changes only onInterceptTouchEvent.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos: a pinch that a photo view hands up while the pager intercepts can
 * make the pager's touch handling throw; such an event is dropped instead.
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, so the pinch goes on in the photo
            // view. Only IllegalArgumentException is caught; other exceptions still propagate.
            return false;
        }
    }
}
