/* Stand-in for ScreenUtils of the AutoLayout library (not served by any registry): screen size lookup. */
package com.zhy.autolayout.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen measurements in pixels.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Returns {width, height} in pixels. With useDeviceSize the whole physical display is measured
     * (system bars included); otherwise the area the app window gets, less the status bar.
     */
    public static int[] getScreenSize(Context context, boolean useDeviceSize) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (useDeviceSize) {
            display.getRealMetrics(metrics);
            return new int[]{metrics.widthPixels, metrics.heightPixels};
        }
        display.getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels - getStatusBarHeight(context)};
    }

    /** Status bar height from the system dimension resource, 0 if the system does not define one. */
    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
