/*
 * Subclass that adds nothing; it passes the context and listener straight to the
 * NewSiteGestureDetector constructor.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;

/**
 * The plan views' gesture detector ({@link NewSiteGestureDetector}) under the name the backup
 * composite view uses.
 */
public class CustomGestureDetector extends NewSiteGestureDetector {

    public CustomGestureDetector(Context context, OnGestureListener listener) {
        super(context, listener);
    }
}
