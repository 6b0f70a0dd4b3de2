/*
 * Sets the status-bar icon colour on builds whose WindowManager.LayoutParams carry an extra
 * private flag word. It reads the flag bit and that word by reflection, changes one bit, and hands
 * the attributes back to the window.
 */
package com.jess.arms.utils.statusbar.impl;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Status-bar text colour on Meizu Flyme, through its extra window-attribute flag.
 */
public class FlymeHelper {

    /**
     * Sets dark status-bar icons when {@code isFontColorDark}, light ones otherwise. Returns false
     * when the Flyme fields are missing.
     */
    public boolean setStatusBarLightMode(Activity activity, boolean isFontColorDark) {
        Window window = activity.getWindow();
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit is a static field, hence getInt(null); the flag word is an instance field
            // read from this window's own params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value = isFontColorDark ? value | bit : value & ~bit;
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
