/*
 * Custom view whose onDraw draws one centred circle, with its style and colour chosen by the
 * checked flag. setChecked triggers the redraw at once.
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check mark: a filled circle when checked, a ring when not. A countable one would show a
 * number instead; the app uses it uncountable.
 */
public class CheckView extends View {
    private static final int CHECKED_COLOR = 0xFF1565C0;
    private static final int RING_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private boolean countable;

    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side sets the size, so a non-square view still gets a round mark centred in
        // it.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // For example, a 40x40 view gives radius 20, stroke 4 and a drawn circle of radius 16.
        float stroke = radius / 5f;
        paint.setStrokeWidth(stroke);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setColor(checked ? CHECKED_COLOR : RING_COLOR);
        // The stroke is centred on the circle's path, so shrinking by the full stroke keeps the
        // ring inside the view. The filled state uses the same radius, so both states are the same
        // size.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke, paint);
    }
}
