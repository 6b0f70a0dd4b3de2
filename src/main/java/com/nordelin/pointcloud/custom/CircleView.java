/*
 * View that fills the largest centred circle in its bounds with the colour last set. The colour
 * starts at 0, which is fully transparent, so nothing shows until setColor is called.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle in a member's colour.
 */
public class CircleView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor;

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public int getColor() {
        return mColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mColor);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The radius is half the smaller side, so in a 60x40 view the circle has radius 20 and
        // touches only the top and bottom edges.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
