/*
 * Scales a dp value by the display density of the given context.
 */
package com.nordelin.pointcloud.utils;

import android.content.Context;

/**
 * Converts between density-independent pixels and screen pixels.
 */
public class DensityUtil {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, which casts to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
