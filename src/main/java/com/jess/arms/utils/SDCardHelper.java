/*
 * Reports the external storage root path only while the storage state is MEDIA_MOUNTED, and
 * returns null otherwise.
 */
package com.jess.arms.utils;

import android.os.Environment;

/**
 * External storage helpers.
 */
public class SDCardHelper {

    private SDCardHelper() {
    }

    /**
     * Whether external storage is mounted read-write.
     */
    private static boolean isSDCardMounted() {
        // A read-only mount reports a different state, so it also counts as not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Root path of external storage, or null when it is not mounted.
     */
    public static String getSDCardBaseDir() {
        return isSDCardMounted() ? Environment.getExternalStorageDirectory().getAbsolutePath() : null;
    }
}
