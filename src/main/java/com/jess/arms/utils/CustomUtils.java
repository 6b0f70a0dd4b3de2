/*
 * Static helpers: strNum filters a string down to its ASCII digits, getNowTime delegates to
 * DateTimeUtil, and deleteFile and deleteDir remove a file tree depth first.
 */
package com.jess.arms.utils;

import java.io.File;

/**
 * Small string, time and file helpers.
 */
public class CustomUtils {

    private CustomUtils() {
    }

    /**
     * The digits of the string, in order; e.g. "THETAYL01102060.OSC" gives "01102060".
     */
    public static String strNum(String str) {
        StringBuilder digits = new StringBuilder();
        // Only '0' to '9' are kept, in order; an empty string gives an empty result, and null
        // throws NullPointerException.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * The current time formatted with the given pattern.
     */
    public static String getNowTime(String pattern) {
        return DateTimeUtil.getNowTime(pattern);
    }

    /**
     * Deletes the file, or the directory with everything in it. Returns whether it is gone.
     */
    public static boolean deleteFile(File file) {
        // listFiles() is null for a plain file or an unreadable directory, so the recursion stops
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Children go first because a non-empty directory can't be deleted. Their results are
        // ignored, so one leftover child makes this return false.
        return file.delete();
    }

    /**
     * Deletes the file or directory at the path. A null path deletes nothing.
     */
    public static boolean deleteDir(String path) {
        return path != null && deleteFile(new File(path));
    }
}
