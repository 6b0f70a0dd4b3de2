/*
 * Feeds each touch event to a ScaleGestureDetector, then follows one active pointer to turn its
 * movement into drag deltas and a fast release into a fling. The drag flag, last point, active
 * pointer id and VelocityTracker carry over between events: ACTION_DOWN sets them up, and
 * ACTION_UP or ACTION_CANCEL clear them through release().
 */
package com.nordelin.pointcloud.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns the touch events of a plan view into the drags, pinch scales and flings its
 * {@link OnGestureListener} works with: a drag reports the movement since the last event once the
 * finger has passed the touch slop, a pinch reports the scale factor and its focus, and lifting a
 * dragging finger fast enough reports a fling.
 */
public class NewSiteGestureDetector {
    /**
     * findPointerIndex returns -1 for this id, so moves after release() are ignored until the next
     * ACTION_DOWN.
     */
    private static final int INVALID_POINTER_ID = -1;

    private final OnGestureListener mListener;
    private final ScaleGestureDetector mScaleDetector;
    private final float mTouchSlop;
    private final float mMinimumVelocity;

    /**
     * Non-null only between ACTION_DOWN and release().
     */
    private VelocityTracker mVelocityTracker;
    private boolean mIsDragging;
    private float mLastTouchX;
    private float mLastTouchY;
    private int mActivePointerId = INVALID_POINTER_ID;

    public NewSiteGestureDetector(Context context, OnGestureListener listener) {
        mListener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Returning false makes ScaleGestureDetector keep measuring from its previous
                // span, so the next usable factor covers both events.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                mListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Fed first so isInProgress() below already reflects this event.
        mScaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mLastTouchX = ev.getX();
                mLastTouchY = ev.getY();
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    break;
                }
                float x = ev.getX(index);
                float y = ev.getY(index);
                float dx = x - mLastTouchX;
                float dy = y - mLastTouchY;
                // The last point stays at the down point until the slop is passed, so the first
                // drag reports the whole distance: with a slop of 8, a move to (6, 0) from the
                // start reports nothing and a move to (10, 0) reports onDrag(10, 0).
                if (!mIsDragging) {
                    mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                }
                // During a pinch the last point is not moved, so the first drag afterwards carries
                // the movement made during the pinch.
                if (mIsDragging && !mScaleDetector.isInProgress()) {
                    mListener.onDrag(dx, dy);
                    mLastTouchX = x;
                    mLastTouchY = y;
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the finger followed lifts, follow another one from where it is.
                int pointerIndex = ev.getActionIndex();
                if (ev.getPointerId(pointerIndex) == mActivePointerId) {
                    int newIndex = pointerIndex == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newIndex);
                    // Restarting from the remaining finger keeps the next move from reporting the
                    // gap between the two fingers.
                    mLastTouchX = ev.getX(newIndex);
                    mLastTouchY = ev.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mIsDragging && mVelocityTracker != null) {
                    mLastTouchX = ev.getX();
                    mLastTouchY = ev.getY();
                    mVelocityTracker.addMovement(ev);
                    // Units of 1000 give pixels per second, the unit of mMinimumVelocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vX = mVelocityTracker.getXVelocity();
                    float vY = mVelocityTracker.getYVelocity();
                    // The faster axis decides: vX = -300 and vY = 50 with a minimum of 150 pass on
                    // 300, and onFling receives (300, -50) with both signs flipped.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity) {
                        mListener.onFling(mLastTouchX, mLastTouchY, -vX, -vY);
                    }
                }
                release();
                break;
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
            default:
                break;
        }
        // Always true, so every event is reported as consumed.
        return true;
    }

    /**
     * Clearing the pointer and drag flag ends the gesture; recycle hands the tracker back to its
     * pool, and nulling it stops later events from using it.
     */
    private void release() {
        mActivePointerId = INVALID_POINTER_ID;
        mIsDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
