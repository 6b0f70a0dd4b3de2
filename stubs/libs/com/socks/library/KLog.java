/* Stand-in for the com.socks.library KLog library (not served by any registry): static logging through android.util.Log. */
package com.socks.library;

import android.util.Log;

/**
 * Static logging helpers. Messages carry the calling file, line and method; the one-argument
 * forms log under the default tag "KLog", and the (tag, objects...) forms under the given tag.
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    public static void d(Object msg) {
        log(Log.DEBUG, DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object... objects) {
        log(Log.DEBUG, tag, join(objects));
    }

    public static void i(Object msg) {
        log(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object... objects) {
        log(Log.INFO, tag, join(objects));
    }

    /** Logs the calling place alone, at error level. */
    public static void e() {
        log(Log.ERROR, DEFAULT_TAG, "");
    }

    public static void e(Object msg) {
        log(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... objects) {
        log(Log.ERROR, tag, join(objects));
    }

    /** Logs at assert level. */
    public static void a(Object msg) {
        log(Log.ASSERT, DEFAULT_TAG, msg);
    }

    public static void a(String tag, Object... objects) {
        log(Log.ASSERT, tag, join(objects));
    }

    private static String join(Object[] objects) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(toText(objects[i]));
        }
        return sb.toString();
    }

    /** Throwables are written with their stack trace, anything else through String.valueOf. */
    private static String toText(Object o) {
        return o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o);
    }

    private static void log(int priority, String tag, Object msg) {
        // [0] is this method, [1] the public KLog method, [2] its caller.
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String where = "[(" + caller.getFileName() + ":" + caller.getLineNumber() + ")#"
                + caller.getMethodName() + "] ";
        Log.println(priority, tag, where + toText(msg));
    }
}
