/*
 * Sets status-bar text colour on builds with a window extra-flags API, found by reflection, and
 * then also applies the stock API 23 flag through AndroidMHelper.
 */
package com.jess.arms.utils.statusbar.impl;

import android.app.Activity;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * Status-bar text colour on Xiaomi MIUI, through its window extra flags.
 */
public class MIUIHelper {

    /**
     * Sets dark status-bar text when {@code isFontColorDark}, light text otherwise. Returns false
     * when the MIUI API is missing. Newer MIUI versions also need the stock Android M flag, which
     * is set as well.
     */
    public boolean setStatusBarLightMode(Activity activity, boolean isFontColorDark) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: the dark flag as value sets the bit, 0
            // clears it, and the mask limits the change to that one bit.
            setExtraFlags.invoke(window, isFontColorDark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            return false;
        }
        // Reached only after the reflective call succeeded; its result is ignored, so true comes
        // back even below API 23.
        new AndroidMHelper().setStatusBarLightMode(activity, isFontColorDark);
        return true;
    }
}
