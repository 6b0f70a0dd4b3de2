/* Stand-in for the com.socks.library LogcatHelper (not served by any registry): copies this app's logcat output to a file. */
package com.socks.library;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runs {@code logcat} in a background thread and appends the lines written by this process to
 * logcat-yyyy-MM-dd.log in the app's external files folder "log" (the internal files folder when
 * there is no external storage).
 */
public final class LogcatHelper {

    private static LogcatHelper sInstance;

    private final File mFolder;
    private Process mProcess;

    private LogcatHelper(Context context) {
        File folder = context.getExternalFilesDir("log");
        mFolder = folder != null ? folder : new File(context.getFilesDir(), "log");
    }

    public static synchronized LogcatHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LogcatHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Starts copying, first stopping a copy already running. Only lines logged from now on are
     * copied where the platform allows it (API 21+), so restarts do not repeat old lines.
     */
    public synchronized void start() {
        stop();
        mFolder.mkdirs();
        String name = "logcat-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()) + ".log";
        File file = new File(mFolder, name);
        String[] command = Build.VERSION.SDK_INT >= 21
                ? new String[]{"logcat", "-v", "threadtime", "-T", "1"}
                : new String[]{"logcat", "-v", "threadtime"};
        try {
            mProcess = Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            android.util.Log.w("LogcatHelper", "no logcat here: " + e.getMessage());
            return;
        }
        Process process = mProcess;
        Thread thread = new Thread(() -> copy(process, file), "LogcatHelper");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the running copy, if any. */
    public synchronized void stop() {
        if (mProcess != null) {
            mProcess.destroy();
            mProcess = null;
        }
    }

    /** Copies lines whose process id column (the third in threadtime format) is this process. */
    private static void copy(Process process, File file) {
        String pid = String.valueOf(android.os.Process.myPid());
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
             Writer writer = new FileWriter(file, true)) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length > 2 && fields[2].equals(pid)) {
                    writer.write(line);
                    writer.write('\n');
                    writer.flush();
                }
            }
        } catch (IOException e) {
            // Reading ends with an IOException when stop() destroys the process.
        }
    }
}
