/*
 * Tracks the foreground activity in static fields, so static helpers can reach a screen or the
 * Application without being given a context. The constructor stores the Application and registers
 * for lifecycle callbacks; only resume and destroy change the tracked activity.
 */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * App-wide manager handed to every presenter through the AppComponent. It follows the activities'
 * lifecycle so that code without a context (UiUtils) reaches the screen in front.
 */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static Application sApplication;
    private static Activity sCurrentActivity;

    public AppManager(Application application) {
        sApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * The activity in front, or null when none is.
     */
    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    public static Application getApplication() {
        return sApplication;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on resume and not cleared on pause, so a paused or stopped activity stays current
        // until another activity resumes or this one is destroyed.
        sCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps the right activity. When B finishes and A returns, A's resume
        // comes before B's destroy, so clearing without the check would lose A.
        if (sCurrentActivity == activity) {
            sCurrentActivity = null;
        }
    }
}
