/*
 * Holds one Bitmap reference in a public field, stored exactly as passed.
 */
package com.nordelin.pointcloud.event;

import android.graphics.Bitmap;

public class BitmapEvent {
    public Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
