/*
 * A CoordinatorLayout behaviour for a floating action button that reacts to nested vertical
 * scrolls of a sibling. Scrolling that moves the content toward its end hides the button and
 * scrolling back shows it. The static offDrag flag pauses this for every button using the
 * behaviour at once.
 */
package com.nordelin.pointcloud.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Hides the floating action button while the list scrolls down and shows it again when it
 * scrolls up; while offDrag is set the button stays as it is.
 */
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    /**
     * Turns the scroll-driven hide and show off.
     */
    public static boolean offDrag = false;

    /**
     * CoordinatorLayout needs this constructor to create the behaviour when a layout names it.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Exact comparison: a scroll that reports both axes is not followed.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if (offDrag)
            return;
        // Positive dyConsumed means the content scrolled toward its end; the visibility checks
        // keep a hide or show that is already done from repeating.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            // Hidden as INVISIBLE, not GONE: a GONE child no longer gets nested scroll calls.
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }
}
