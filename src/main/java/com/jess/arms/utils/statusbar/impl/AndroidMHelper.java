/*
 * Switches the status bar between dark and light text on API 23 and later. It toggles the
 * light-status-bar bit in the decor view's system UI visibility flags, and MIUIHelper calls it
 * after its own reflective call.
 */
package com.jess.arms.utils.statusbar.impl;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status-bar text colour on stock Android 6.0 and later.
 */
public class AndroidMHelper {

    /**
     * Sets dark status-bar text when {@code isFontColorDark}, light text otherwise. Returns false
     * below Android M, where this can't be set.
     */
    public boolean setStatusBarLightMode(Activity activity, boolean isFontColorDark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (isFontColorDark) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing with the inverted mask removes only the light-status-bar bit, so other
            // visibility flags set elsewhere survive.
            visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
        return true;
    }
}
