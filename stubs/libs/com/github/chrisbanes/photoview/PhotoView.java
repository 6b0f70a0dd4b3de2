/* Stand-in for the PhotoView library (not served by any registry): an ImageView that zooms with a
 * pinch or a double tap and pans by dragging, drawn through a Matrix. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Zoomable image view. The scale type given to {@link #setScaleType} decides how the image is placed at
 * zoom 1 (CENTER, CENTER_CROP, CENTER_INSIDE; any other type fits the image centred like FIT_CENTER);
 * the view itself always draws in MATRIX mode. Zoom runs from 1 to {@link #MAX_SCALE}. While the image
 * cannot be panned further sideways, horizontal drags are left to the parent (e.g. a ViewPager).
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    // Set without initializers: ImageView's constructor may already call setScaleType or
    // setImageDrawable, and initializers would run after it and overwrite what those set.
    private ScaleType mFitType;
    /** Places the image in the view at zoom 1. */
    private Matrix mBaseMatrix;
    /** The user's zoom and pan on top of the base placement. */
    private Matrix mSuppMatrix;

    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (mFitType == null) {
            mFitType = ScaleType.FIT_CENTER;
        }
        mBaseMatrix = new Matrix();
        mSuppMatrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);

        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // No fling is handled here, so the image stops when the finger lifts; the library's
        // PhotoView keeps it moving after a quick drag.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                drag(-distanceX, -distanceY, e2.getPointerCount() > 1);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Toggles between 1 and 2; the library cycles through minimum, medium (1.75 by
                // default) and maximum zoom.
                float target = scale > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }
        });
        resetZoom();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is silently ignored here; the library's PhotoView throws for it.
        if (scaleType != ScaleType.MATRIX) {
            mFitType = scaleType;
        }
        super.setScaleType(ScaleType.MATRIX);
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keep the gesture until a drag shows the image cannot move sideways.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /** Current zoom relative to the base placement. */
    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        mSuppMatrix.postScale(target / scale, target / scale,
                focusX - getPaddingLeft(), focusY - getPaddingTop());
        fixBounds();
        applyMatrix();
    }

    private void drag(float dx, float dy, boolean multiTouch) {
        mSuppMatrix.postTranslate(dx, dy);
        boolean blockedSideways = fixBounds();
        applyMatrix();
        if (blockedSideways && !multiTouch && !mScaleDetector.isInProgress() && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /** Drops the user's zoom and recomputes the base placement for the current drawable and size. */
    private void resetZoom() {
        if (mSuppMatrix == null) {
            return;
        }
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        Drawable drawable = getDrawable();
        float vw = contentWidth();
        float vh = contentHeight();
        if (drawable != null && vw > 0 && vh > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            float fit = Math.min(vw / dw, vh / dh);
            float scale;
            switch (mFitType) {
                case CENTER:
                    scale = 1f;
                    break;
                case CENTER_CROP:
                    scale = Math.max(vw / dw, vh / dh);
                    break;
                case CENTER_INSIDE:
                    scale = Math.min(1f, fit);
                    break;
                // FIT_START, FIT_END and FIT_XY fall here too, while the library aligns the image
                // to the start or end or stretches it to fill the view.
                default:
                    scale = fit;
                    break;
            }
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        }
        applyMatrix();
    }

    /**
     * Keeps the image covering the view where it is larger than the view and centred where it is
     * smaller. Returns true when the image could not follow a horizontal move.
     */
    private boolean fixBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return true;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.mapRect(mRect);
        float vw = contentWidth();
        float vh = contentHeight();
        float deltaX = fixAxis(mRect.left, mRect.right, vw);
        float deltaY = fixAxis(mRect.top, mRect.bottom, vh);
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return mRect.width() <= vw || deltaX != 0;
    }

    /** Shift along one axis that centres a short image or closes a gap at either edge of a long one. */
    private static float fixAxis(float start, float end, float viewSize) {
        if (end - start <= viewSize) {
            return (viewSize - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
