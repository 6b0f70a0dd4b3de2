/*
 * Adds no behaviour of its own; the three constructors pass straight to RecyclerView so the view
 * can be made in code, from layout XML, or with a default style attribute.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The horizontal strip of colours shown over a screen to pick a member's colour; a plain
 * RecyclerView that its screen shows and hides.
 */
public class RLoopRecyclerView extends RecyclerView {

    public RLoopRecyclerView(Context context) {
        super(context);
    }

    public RLoopRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyle is handed to RecyclerView unchanged.
     */
    public RLoopRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
