/*
 * Static helpers that keep no state except for the click debounce, whose last accepted time is a
 * static field guarded by the synchronized isInvalidClick. The rest wrap platform services, copy
 * streams through an 8 KB buffer, and parse one comma-separated file-list line into a FaroFile.
 */
package com.nordelin.pointcloud.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.nordelin.pointcloud.greendao.entity.FaroFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * Small helpers shared by the screens: network check, click debounce, clipboard, files, images,
 * package version and the Wi-Fi SD card's file list.
 */
public class Util {
    /**
     * Clicks closer together than this, in milliseconds, count as one.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starting one interval in the past makes the very first click valid, even at elapsedRealtime
     * 0.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when a network connection is up.
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Same check as WiFiUtil.isOpenNetwork, but it goes through the given context rather than
        // the application context.
        return info != null && info.isConnected();
    }

    /**
     * True for a click that follows the previous one too closely, which callers then ignore.
     */
    public static synchronized boolean isInvalidClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        // A clock that went back (a restarted process clock) starts afresh.
        boolean invalid = gap >= 0 && gap < MIN_CLICK_INTERVAL;
        if (!invalid) {
            // Only accepted clicks move the timer, so rapid tapping still lets one click through
            // every 500 ms. Clicks at 1000, 1300 and 1600 give valid, invalid, valid, because 1600
            // is measured against 1000.
            lastClickTime = now;
        }
        return invalid;
    }

    /**
     * Puts text on the clipboard.
     */
    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Copies the file at from to the path to, creating its folder; false when that fails.
     */
    public static boolean copyFile(String from, String to) {
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        // A missing source throws FileNotFoundException, which is an IOException, so it also
        // yields false; an existing target is overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Width and height of the image at path, read from its header only.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Only the header is read, so no bitmap memory is used; when the file can't be decoded,
        // BitmapFactory leaves both values at -1.
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Reads the whole stream as UTF-8 text.
     */
    public static String InputStreamToString(InputStream is) throws IOException {
        // Bytes are gathered first and decoded once at the end, so a multi-byte character split
        // across two reads stays intact. The stream is not closed here; the caller owns it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = is.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * This app's package info, or null when the package manager can't find it.
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This app's version name, empty when unknown.
     */
    public static String appVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * One line of the Wi-Fi SD card's file list: "folder,name,size,attributes,date,time", the
     * date and time packed as FAT stores them. The folder becomes parent, with a trailing slash.
     */
    public static FaroFile FlashariData(String line) {
        String[] parts = line.split(",");
        FaroFile file = new FaroFile();
        // Makes sure the folder always ends in a slash, whether or not the line had one.
        file.parent = parts[0].endsWith("/") ? parts[0] : parts[0] + "/";
        file.fileName = parts[1];
        file.fileSize = parts[2];
        // 0x10 is the FAT directory attribute bit. Only the numeric fields are trimmed, so names
        // and sizes keep any spaces.
        file.isDir = (Integer.parseInt(parts[3].trim()) & 0x10) != 0;
        int date = Integer.parseInt(parts[4].trim());
        int time = Integer.parseInt(parts[5].trim());
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, so nothing from the current time leaks
        // into the result; the local time zone from Calendar.getInstance applies.
        calendar.clear();
        // FAT stores the year minus 1980 in bits 15–9 of date, the month 1–12 in bits 8–5 and the
        // day in bits 4–0, with hours, minutes and halved seconds in the matching fields of time.
        // Calendar months start at 0, hence the -1. Time 29642 gives 14 hours, 30 minutes and 10*2
        // = 20 seconds.
        calendar.set(1980 + (date >> 9), ((date >> 5) & 0xF) - 1, date & 0x1F,
                time >> 11, (time >> 5) & 0x3F, (time & 0x1F) * 2);
        file.createTime = calendar.getTimeInMillis();
        return file;
    }
}
