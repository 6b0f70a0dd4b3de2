/*
 * Static UI helpers for activities. The two loading dialogs live in separate static fields, and
 * each show method dismisses its own earlier dialog before creating a new one, so at most one of
 * each is on screen. isInvalidClick, copy and getVersionCode delegate to Util, so the click timer
 * is shared with Util's callers.
 */
package com.nordelin.pointcloud.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.PopupWindow;

import com.jess.arms.utils.statusbar.StatusBarFontHelper;
import com.nordelin.pointcloud.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Screen helpers: the loading dialogs, click debounce, clipboard, version, status bar, drop-down
 * popups and opening a WeChat mini program.
 */
public class ToolUtils {
    /**
     * The app's id on the WeChat open platform; the WeChat SDK opens mini programs for it.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * The dialog shown by showLoading, or null when none is shown. It is tied to the window of the
     * activity passed to that call.
     */
    private static ProgressDialog sLoading;
    private static ProgressDialog sLoadingCanCancel;

    /**
     * Shows the modal loading dialog; cancelable says whether back dismisses it.
     */
    public static void showLoading(Activity activity, boolean cancelable) {
        hideLoading();
        // The fourth argument of ProgressDialog.show makes the spinner indeterminate, and the
        // fifth sets whether back cancels it.
        sLoading = ProgressDialog.show(activity, null, activity.getString(R.string.loading), true, cancelable);
    }

    public static void hideLoading() {
        if (sLoading != null && sLoading.isShowing()) {
            sLoading.dismiss();
        }
        // Cleared even when the dialog was already dismissed, so a later call never works with a
        // stale reference.
        sLoading = null;
    }

    /**
     * Shows a loading dialog that back can dismiss.
     */
    public static void showLoadingCanCancel(Activity activity) {
        hideLoadingCanCancel();
        sLoadingCanCancel = ProgressDialog.show(activity, null, activity.getString(R.string.loading), true, true);
    }

    public static void hideLoadingCanCancel() {
        if (sLoadingCanCancel != null && sLoadingCanCancel.isShowing()) {
            sLoadingCanCancel.dismiss();
        }
        sLoadingCanCancel = null;
    }

    /**
     * True for a click that follows the previous one too closely.
     */
    public static boolean isInvalidClick() {
        // Uses Util's single timer, so a click accepted there also blocks a click here within the
        // interval.
        return Util.isInvalidClick();
    }

    public static void copy(Context context, String text) {
        Util.copy(context, text);
    }

    /**
     * This app's version code, 0 when unknown.
     */
    public static int getVersionCode(Context context) {
        android.content.pm.PackageInfo info = Util.getPackageInfo(context);
        // versionCode comes from Util.getPackageInfo; the 0 covers a failed lookup.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Colours the status bar with the primary dark colour and keeps its text light.
     */
    public static void statusBarColor(Activity activity) {
        // setStatusBarColor exists only from Lollipop on, while the font mode below is applied on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
        StatusBarFontHelper.setStatusBarMode(activity, false);
    }

    /**
     * Shows popup below anchor, offset by x and y.
     */
    public static void showAsDropDown(PopupWindow popup, View anchor, int x, int y) {
        popup.showAsDropDown(anchor, x, y);
    }

    /**
     * Asks WeChat to open the mini program userName at path; nothing happens when WeChat is
     * missing.
     */
    public static void gotoMiniprogram(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        // The release type opens the published build of the mini program rather than a test or
        // preview build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
