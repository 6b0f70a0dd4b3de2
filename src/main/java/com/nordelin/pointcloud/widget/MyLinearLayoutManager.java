/*
 * Lays out a vertical list like LinearLayoutManager, but an IndexOutOfBoundsException thrown
 * during a layout pass is logged with KLog and swallowed.
 */
package com.nordelin.pointcloud.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.socks.library.KLog;

/**
 * Vertical LinearLayoutManager for lists refilled from other threads: an inconsistency between the
 * list and the adapter during layout is logged instead of crashing the screen.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            KLog.e(e.getMessage());
        }
    }
}
