/*
 * Static UI helpers that find their target through AppManager. Messages are posted to the main
 * thread and shown as a snackbar on the foreground activity, or as a toast on the Application.
 * Activity starts go through that activity or the Application. AppManager must be constructed
 * first, or the Application it returns is null.
 */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.jess.arms.integration.AppManager;

/**
 * UI helpers that need no context from the caller: they work on the activity at the top of the
 * stack, or on the application when no activity is shown.
 */
public class UiUtils {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private UiUtils() {
    }

    /**
     * Shows a short snackbar on the top activity (a toast when there is none). Safe to call from
     * any thread.
     */
    public static void snackbarText(String text) {
        showSnackbar(text, Snackbar.LENGTH_SHORT);
    }

    /**
     * Same as {@link #snackbarText(String)}, shown for the long duration.
     */
    public static void snackbarTextWithLong(String text) {
        showSnackbar(text, Snackbar.LENGTH_LONG);
    }

    private static void showSnackbar(final String text, final int duration) {
        MAIN_HANDLER.post(() -> {
            // Read inside the runnable, so the target is whichever activity is in front when the
            // message is shown, not when it was requested.
            Activity activity = AppManager.getCurrentActivity();
            if (activity != null && !activity.isFinishing()) {
                View content = activity.findViewById(android.R.id.content);
                Snackbar.make(content, text, duration).show();
            } else {
                // Only LENGTH_LONG maps to a long toast; any other duration gives a short one.
                Toast.makeText(AppManager.getApplication(), text,
                        duration == Snackbar.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts an activity from the top activity, or from the application in a new task when no
     * activity is shown.
     */
    public static void startActivity(Intent intent) {
        // Unlike the messages, this is not posted to the main thread, so it runs on the caller's
        // thread.
        Activity activity = AppManager.getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
            // the flag is added to the caller's own Intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppManager.getApplication().startActivity(intent);
        }
    }

    /**
     * Sets the layout manager, a fixed size and a {@link DefaultItemAnimator} on the list.
     */
    public static void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
