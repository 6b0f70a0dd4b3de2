/*
 * One static timestamp is shared by every test that taps through here, so each tap waits out the
 * double-tap guard measured from the tap before it, whichever test made that tap.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Taps a view the way a person does: a second after the previous tap, so that the screens' guard
 * against double taps (Util.isInvalidClick, ButterKnife's debounce) lets it through. Robolectric
 * starts each test's clock anew while those guards keep their last tap, so the wait counts from
 * the latest tap made here.
 */
final class Tap {
    private static long last;

    private Tap() {
    }

    static void on(View view) {
        // Sleeps at least a second, and longer when the clock has gone back: with last at 5000 and
        // the clock at 4500, it sleeps 5000 + 1000 - 4500 = 1500 ms.
        SystemClock.sleep(Math.max(1000, last + 1000 - SystemClock.elapsedRealtime()));
        // Runs pending main-thread work first, so the click reaches a view in its current state.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        last = SystemClock.elapsedRealtime();
        // Lets the debounce re-enable clicks before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
