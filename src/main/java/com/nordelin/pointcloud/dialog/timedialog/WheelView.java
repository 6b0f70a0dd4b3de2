/*
 * Draws a vertically scrolling list of rows supplied by a WheelViewAdapter, with the selected row
 * centred between two lines. Position is held as mCurrentItem plus mScrollingOffset, a pixel shift
 * kept under one row. doScroll folds each whole row of offset into mCurrentItem, and every drag,
 * fling, animated selection and final snap passes through it. A Scroller drives flings and
 * animations and is stepped by computeScroll each frame; once it ends with no finger down, justify
 * snaps to the nearest row. The row views are rebuilt around the current item on every measure and
 * draw, reusing views recycled from the previous build.
 */
package com.nordelin.pointcloud.dialog.timedialog;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker. Items come from a {@link WheelViewAdapter}; the current item is drawn
 * in the middle between two lines. The wheel is dragged or flung by touch and always settles on
 * a whole item. A cyclic wheel wraps around from the last item to the first.
 */
public class WheelView extends View {
    /**
     * Row count used for the measured height, and the minimum number of rows built.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;
    private static final int LINE_COLOR = Color.parseColor("#FFCCCCCC");

    private WheelViewAdapter mAdapter;
    /**
     * Always an index in [0, count), or 0 when the adapter is empty or missing.
     */
    private int mCurrentItem;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean mCyclic;

    /**
     * Offset of the items from their rest position, in pixels; positive when moved down.
     */
    private int mScrollingOffset;
    /**
     * Zero until the first buildItems measures a row; scrolling, animation and taps all check for
     * a positive value first.
     */
    private int mItemHeight;
    /**
     * True from the first scroll step until finishScrolling; while set, taps are not reported as
     * clicks.
     */
    private boolean mScrollingPerformed;
    private boolean mTouching;
    /**
     * The Scroller reports absolute positions starting at 0, so computeScroll keeps the last one
     * to turn them into deltas. It is reset to 0 whenever a fling or scroll starts.
     */
    private int mLastScrollY;

    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final Paint mLinePaint;

    /**
     * Detached layout holding the item views of the rows currently on screen; it is measured,
     * laid out and drawn by this view.
     */
    private final LinearLayout mItemsLayout;
    /**
     * Adapter position of the layout's first child; it may be negative or past the end, and onDraw
     * uses it to place the current row in the centre.
     */
    private int mFirstItem;
    /**
     * Marks which children are blank placeholders, so recycleItems returns each view to the right
     * pool.
     */
    private final List<View> mEmptyViews = new ArrayList<>();
    private final LinkedList<View> mRecycledItems = new LinkedList<>();
    private final LinkedList<View> mRecycledEmptyItems = new LinkedList<>();

    private final List<OnWheelChangedListener> mChangingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> mScrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> mClickingListeners = new LinkedList<>();

    /**
     * Any adapter change or invalidation re-clamps the current item and rebuilds the rows.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mGestureDetector = new GestureDetector(context, new GestureListener());
        // With long press off, a finger that rests before dragging is not taken as a long press,
        // which would stop onScroll for the rest of that gesture.
        mGestureDetector.setIsLongpressEnabled(false);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(LINE_COLOR);
        // The lines are one density-independent pixel thick.
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        // This layout is never attached to a window, so buildItems measures and lays it out by
        // hand.
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public WheelViewAdapter getViewAdapter() {
        return mAdapter;
    }

    /**
     * Sets the item source; the current item is kept when still in range.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mAdapter != null) {
            // Detaching from the old adapter means its changes no longer reach this view.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        recycleItems();
        // The pools are emptied because views made by the old adapter may not suit the new
        // adapter's getItem.
        mRecycledItems.clear();
        mRecycledEmptyItems.clear();
        onDataChanged();
    }

    public int getVisibleItems() {
        return mVisibleItems;
    }

    /**
     * Number of rows shown when the height is not fixed by the layout; best kept odd.
     */
    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return mCyclic;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Selects the item at index. An animated change scrolls the wheel there (the short way round
     * on a cyclic wheel); otherwise it jumps. Out-of-range indexes wrap on a cyclic wheel and are
     * ignored otherwise.
     */
    public void setCurrentItem(int index, boolean animated) {
        // With no items there is nothing to select, so the call does nothing.
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mCyclic) {
                return;
            }
            // wrap maps the index into range, e.g. with 12 items -1 becomes 11 and 13 becomes 1.
            index = wrap(index, count);
        }
        // The wheel already rests exactly on this item.
        if (index == mCurrentItem && mScrollingOffset == 0) {
            return;
        }
        // Before the first measure mItemHeight is 0, so an animated request jumps instead.
        if (animated && mItemHeight > 0) {
            int items = index - mCurrentItem;
            // On a cyclic wheel this takes the short way round. With 12 items, going from 11 to 1
            // gives items -10, whose size exceeds 6, so items becomes 2, two rows forward.
            if (mCyclic && Math.abs(items) > count / 2) {
                items += items > 0 ? -count : count;
            }
            // A positive offset lowers the index, so moving forward needs a negative distance.
            // Subtracting the current offset makes the scroll end exactly on a row.
            startScroll(-items * mItemHeight - mScrollingOffset);
        } else {
            // Jumping cancels any running animation; listeners still hear of the change through
            // changeCurrentItem.
            mScroller.forceFinished(true);
            mScrollingOffset = 0;
            changeCurrentItem(index);
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.remove(listener);
    }

    private int itemsCount() {
        return mAdapter != null ? mAdapter.getItemsCount() : 0;
    }

    private static int wrap(int index, int count) {
        // Java's % keeps the dividend's sign, so adding count maps negatives into range: wrap(-13,
        // 12) gives -1, then 11.
        return ((index % count) + count) % count;
    }

    private void onDataChanged() {
        int count = itemsCount();
        // When the item count shrinks below the selection, it is clamped to the last item. With an
        // empty adapter, max(0, -1) puts it on 0.
        if (mCurrentItem >= count) {
            changeCurrentItem(Math.max(0, count - 1));
        }
        // Any partial scroll is dropped, so the wheel rests on a whole row after data changes.
        mScrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    private void changeCurrentItem(int index) {
        int old = mCurrentItem;
        mCurrentItem = index;
        // Listeners run synchronously and only when the index really changes, often from inside a
        // scroll step.
        if (old != index) {
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    // ---- item views ----

    private void recycleItems() {
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            View view = mItemsLayout.getChildAt(i);
            // Children are sorted back into pools before removeAllViews, so the next build can
            // reuse them.
            if (mEmptyViews.contains(view)) {
                mRecycledEmptyItems.add(view);
            } else {
                mRecycledItems.add(view);
            }
        }
        mItemsLayout.removeAllViews();
        mEmptyViews.clear();
    }

    /**
     * Fills the layout with the rows around the current item, enough to cover the view while it
     * is scrolled by up to one item, and measures it to the given width.
     */
    private void buildItems(int widthSpec) {
        // Every build starts by returning all rows to the pools.
        recycleItems();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int rows = mVisibleItems;
        // When the view is taller than mVisibleItems rows, enough rows are built to fill it.
        if (mItemHeight > 0 && getHeight() > 0) {
            rows = Math.max(rows, getHeight() / mItemHeight);
        }
        // Two extra rows per side keep the view covered while it is shifted by up to one row. With
        // 5 rows, half is 4, and the build runs from current-4 to current+4, nine rows.
        int half = rows / 2 + 2;
        mFirstItem = mCurrentItem - half;
        for (int i = mFirstItem; i <= mCurrentItem + half; i++) {
            View view;
            // A non-cyclic wheel gets blank rows beyond its ends, so the first and last items can
            // still sit in the centre.
            if (mCyclic || (i >= 0 && i < count)) {
                view = mAdapter.getItem(wrap(i, count), mRecycledItems.poll(), mItemsLayout);
            } else {
                view = mAdapter.getEmptyItem(mRecycledEmptyItems.poll(), mItemsLayout);
                mEmptyViews.add(view);
            }
            mItemsLayout.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The height is unspecified so each row takes its natural height.
        mItemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // All position maths uses this single height, so every row is taken to be as tall as the
        // first.
        mItemHeight = mItemsLayout.getChildAt(0).getMeasuredHeight();
        mItemsLayout.layout(0, 0, mItemsLayout.getMeasuredWidth(), mItemsLayout.getMeasuredHeight());
    }

    // ---- measure and draw ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // When the width is not fixed, rows are measured at their natural width, and the widest
        // sets the view's width.
        buildItems(widthMode == MeasureSpec.EXACTLY
                ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = mItemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        width = Math.max(width, getSuggestedMinimumWidth());
        // mItemHeight was just set by buildItems. resolveSize then keeps the result within the
        // parent's limit.
        int height = mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Rebuilt on each frame at the final width, because scrolling changes which rows are
        // needed.
        buildItems(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
        if (mItemsLayout.getChildCount() == 0) {
            return;
        }
        // Top of the centre band; e.g. a height of 250 with rows of 50 gives 100.
        int centerTop = (getHeight() - mItemHeight) / 2;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Puts the current row's child at centerTop plus the offset. With half 4, that child sits
        // 200 down the layout, so the translation is 100 - 200 + offset.
        canvas.translate(getPaddingLeft(),
                centerTop - (mCurrentItem - mFirstItem) * mItemHeight + mScrollingOffset);
        mItemsLayout.draw(canvas);
        canvas.restore();

        // The lines are drawn after restore, so they span the full width, ignoring the padding
        // clip and the scroll.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + mItemHeight, getWidth(), centerTop + mItemHeight, mLinePaint);
    }

    // ---- scrolling ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            // Returning false lets a disabled or empty wheel pass the touch on.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                // A new touch stops a fling or animation where it is.
                mScroller.forceFinished(true);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                break;
            default:
                break;
        }
        mGestureDetector.onTouchEvent(event);
        // A finger lifted with no fling started leaves the Scroller finished, so the wheel snaps
        // here; after a fling, computeScroll snaps instead.
        if (!mTouching && mScroller.isFinished()) {
            // No fling was started: settle on the nearest item.
            justify();
        }
        return true;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event lets the detector go on to report scrolls and flings.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous Y minus the current Y, so it is negated: dragging down
            // gives a positive delta, which moves the items down.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            mLastScrollY = 0;
            // The fling starts at 0 with bounds so wide that only friction stops it; computeScroll
            // feeds the deltas to doScroll, which may end the fling early at a non-cyclic end.
            mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps are ignored while a scroll is still running or settling.
            if (mItemHeight > 0 && !mScrollingPerformed) {
                int centerTop = (getHeight() - mItemHeight) / 2;
                // floor is needed for rows above the centre. With centerTop 100, rows of 50 and a
                // tap at y 30, (30 - 100) / 50 is -1.4, which floors to -2, two rows up;
                // truncation would give -1.
                int rows = (int) Math.floor((e.getY() - centerTop - mScrollingOffset) / mItemHeight);
                int index = mCurrentItem + rows;
                int count = itemsCount();
                if (mCyclic) {
                    index = wrap(index, count);
                }
                // On a non-cyclic wheel, a tap on a blank row falls outside the range and is
                // dropped.
                if (index >= 0 && index < count) {
                    for (OnWheelClickedListener listener : mClickingListeners) {
                        listener.onItemClicked(WheelView.this, index);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Moves the items by delta pixels, changing the current item each time a whole item has
     * passed the middle. A non-cyclic wheel stops at its first and last items.
     */
    private void doScroll(int delta) {
        if (mItemHeight <= 0) {
            return;
        }
        int count = itemsCount();
        mScrollingOffset += delta;
        // Integer division truncates toward zero, so the remainder keeps the offset's sign and
        // stays under one row. With rows of 50 and an offset of 130, items is 2, the index moves
        // back 2, and 30 pixels remain.
        int items = mScrollingOffset / mItemHeight;
        int index = mCurrentItem - items;
        int offset = mScrollingOffset - items * mItemHeight;
        if (mCyclic) {
            index = wrap(index, count);
        } else {
            boolean stop = false;
            // At the first item the rows may not move further down, so a positive offset is cut to
            // 0. Passing the end, or pushing against it, ends any fling.
            if (index <= 0) {
                stop = index < 0 || offset > 0;
                index = 0;
                offset = Math.min(offset, 0);
            }
            // With a single item both branches apply and pin the offset to 0.
            if (index >= count - 1) {
                stop = stop || index > count - 1 || offset < 0;
                index = count - 1;
                offset = Math.max(offset, 0);
            }
            if (stop) {
                // After a forced finish, computeScroll finds the Scroller idle and justify snaps
                // to the row.
                mScroller.forceFinished(true);
            }
        }
        mScrollingOffset = offset;
        changeCurrentItem(index);
        invalidate();
    }

    private void startScroll(int distance) {
        startScrolling();
        mScroller.forceFinished(true);
        mLastScrollY = 0;
        // Animates from 0 to distance; computeScroll turns the Scroller's positions into doScroll
        // deltas.
        mScroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        invalidate();
    }

    /**
     * Scrolls to the nearest whole item, or ends the scroll when already on one.
     */
    private void justify() {
        if (mScrollingOffset == 0 || mItemHeight <= 0) {
            // Already on a row: only the scroll-finished notice and a redraw remain.
            finishScrolling();
            return;
        }
        int distance = -mScrollingOffset;
        // Rounds to the nearer row. With rows of 50 and an offset of 30, which is over 25, the
        // distance is -30 + 50 = 20, so doScroll reaches 50 and folds it into one row; an offset
        // of 20 gives a distance of -20 instead.
        if (Math.abs(mScrollingOffset) > mItemHeight / 2) {
            distance += mScrollingOffset > 0 ? mItemHeight : -mItemHeight;
        }
        startScroll(distance);
    }

    private void startScrolling() {
        // Listeners hear onScrollingStarted once per scroll, not on every step.
        if (!mScrollingPerformed) {
            mScrollingPerformed = true;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (mScrollingPerformed) {
            mScrollingPerformed = false;
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true up to and including the final step, so the last delta is
        // still applied before isFinished turns true.
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int delta = y - mLastScrollY;
            mLastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // While a finger is down, snapping is left to onTouchEvent.
            if (mScroller.isFinished() && !mTouching) {
                justify();
            } else {
                invalidate();
            }
        } else if (mScrollingPerformed && !mTouching) {
            justify();
        }
    }
}
