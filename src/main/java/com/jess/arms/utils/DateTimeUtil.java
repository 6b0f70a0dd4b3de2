/*
 * Formats epoch milliseconds with a caller-supplied SimpleDateFormat pattern in the default
 * locale; getNowTime passes the current time.
 */
package com.jess.arms.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting helpers.
 */
public class DateTimeUtil {

    private DateTimeUtil() {
    }

    /**
     * The current time formatted with the given {@link SimpleDateFormat} pattern.
     */
    public static String getNowTime(String pattern) {
        return getTimeFromMillisecond(System.currentTimeMillis(), pattern);
    }

    /**
     * The given epoch milliseconds formatted with the given {@link SimpleDateFormat} pattern.
     */
    public static String getTimeFromMillisecond(long millis, String pattern) {
        // A new formatter per call because SimpleDateFormat is not thread-safe; an invalid pattern
        // throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
