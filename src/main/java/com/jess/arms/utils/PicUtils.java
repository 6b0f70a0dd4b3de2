/*
 * Encodes a bitmap as PNG bytes through an in-memory stream.
 */
package com.jess.arms.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Picture helpers of the framework.
 */
public class PicUtils {

    /**
     * The bitmap as PNG bytes, the format its file is saved in.
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored and transparency is kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
