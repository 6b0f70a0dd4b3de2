/*
 * Compares the visible window frame with the root view to judge whether the soft keyboard is open,
 * and hides it through InputMethodManager.
 */
package com.nordelin.pointcloud.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    /**
     * True when the keyboard covers part of the activity's window: the visible frame is shorter
     * than the window by more than 200 pixels.
     */
    public static boolean isSoftInputVisible(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        // For example, a root height of 2400 and a frame bottom of 1500 leave 900 pixels covered,
        // which gives true. The threshold is raw pixels, not dp.
        return decorView.getRootView().getHeight() - frame.bottom > 200;
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view still supplies a window token, which hiding
            // needs from a view attached to this window.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
