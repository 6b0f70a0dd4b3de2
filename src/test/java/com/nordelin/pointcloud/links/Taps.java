/*
 * Input helpers that drive views the way the app sees a finger. Clicks reset the debounce and
 * advance the looper before performClick. List rows are scrolled into view and laid out before the
 * tap. Drags are one down, a series of moves and one up. Each helper idles Robolectric's main
 * looper, so posted work has run before the caller checks anything.
 */
package com.nordelin.pointcloud.links;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.nordelin.pointcloud.utils.Util;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Taps, list rows and drags as a finger gives them.
 */
final class Taps {
    private Taps() {
    }

    /**
     * A tap past the click debounce (Util.isInvalidClick). Its last-click time is static and the
     * test clock starts again with each test, so it is cleared first.
     */
    static void click(View view) throws Exception {
        // The field is static, so reflection reads and writes it with null as the object.
        Field lastClickTime = Util.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0);
        // Advancing the paused looper by a second also moves the clock that the debounce compares
        // against.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays a view out at exactly 480 by 800, the size these tests use for their lists.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    static void clickRow(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        layout(list);
        // Without the scroll and layout, findViewHolderForAdapterPosition gives null for an
        // off-screen row and the tap throws.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** A finger pulled from fromY to toY on the view. */
    static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Eleven events 10 ms apart at x 200. The y value reaches toY at i = 9, and the up
            // event repeats it. From 400 to 100, y falls 33.3 per step, so i = 3 is at 300.
            MotionEvent event = MotionEvent.obtain(now, now + i * 10, action, 200, fromY + (toY - fromY) * Math.min(i, 9) / 9, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idles a second so any loading the drag started can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
