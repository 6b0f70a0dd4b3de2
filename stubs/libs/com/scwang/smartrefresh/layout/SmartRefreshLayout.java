/* Stand-in for the SmartRefreshLayout library (not served by any registry): a ViewGroup that wraps one
 * content view, shows a text header when the content is pulled down at its top (refresh) and a text
 * footer when it is pulled up at its bottom (load more). */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh / pull-to-load-more container. The content is the single child added by the caller
 * (in code or XML); the header and footer are text views this layout creates itself. A drag starts
 * only when the content (or a scrollable view inside it) cannot scroll further in the drag direction.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    /** Content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_DURATION = 250;
    /** How long the "done"/"failed" text stays before the header or footer slides away. */
    private static final int RESULT_DELAY = 400;

    private final TextView mHeader;
    private final TextView mFooter;
    /** Height of header and footer, also the distance that must be pulled to trigger them. */
    private final int mIndicatorHeight;
    private final int mTouchSlop;

    private boolean mEnableRefresh = true;
    private boolean mScrollContentWhenLoaded = true;
    private boolean mLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mState = IDLE;
    private boolean mDragging;
    private float mDownY;
    private float mDragStartY;
    /** Positive while the header shows (content moved down), negative while the footer shows. */
    private int mOffset;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = createIndicator(context);
        mFooter = createIndicator(context);
        addView(mHeader);
        addView(mFooter);
        updateTexts();
    }

    private static TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return view;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        mScrollContentWhenLoaded = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == REFRESHING) {
            mState = IDLE;
            mHeader.setText(success ? "刷新完成" : "刷新失败");
            animateTo(0, RESULT_DELAY);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState != LOADING) {
            return this;
        }
        mState = IDLE;
        if (!mNoMoreData) {
            mFooter.setText(success ? "加载完成" : "加载失败");
        }
        if (success && mScrollContentWhenLoaded) {
            // Runs after the layout pass that shows the new items: the content scrolls up by what
            // the footer covered while the footer goes away, so the first new items appear in its place.
            post(() -> {
                if (mState != IDLE || mDragging) {
                    return; // a new pull already owns the offset
                }
                View target = findScrollable(getContent(), 1);
                if (target == null) {
                    animateTo(0, RESULT_DELAY);
                    return;
                }
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                if (target instanceof AbsListView) {
                    ((AbsListView) target).scrollListBy(-mOffset);
                } else {
                    target.scrollBy(0, -mOffset);
                }
                setOffset(0);
            });
        } else {
            animateTo(0, RESULT_DELAY);
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        updateTexts();
        return this;
    }

    /** The caller's content view: the child that is neither header nor footer. */
    private View getContent() {
        // Only the first child that is neither header nor footer is used as content and laid out.
        // The library instead treats XML children that are refresh headers or footers as the
        // header and footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    /** Returns the view itself or the first descendant that can scroll vertically in direction dir. */
    private static View findScrollable(View view, int dir) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view.canScrollVertically(dir)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i), dir);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View content = getContent();
        if (content != null) {
            content.measure(
                    MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int indicatorWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(mIndicatorHeight, MeasureSpec.EXACTLY);
        mHeader.measure(indicatorWidth, indicatorHeight);
        mFooter.measure(indicatorWidth, indicatorHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContent();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    width - getPaddingRight(), height - getPaddingBottom());
        }
        // Header and footer sit just outside the layout; scrolling the layout brings them in.
        mHeader.layout(0, -mIndicatorHeight, width, 0);
        mFooter.layout(0, height, width, height + mIndicatorHeight);
    }

    /**
     * Pulls are detected only by intercepting touch events here. The library's layout also takes
     * part in nested scrolling, which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfNeeded(ev.getY());
                }
                if (mDragging) {
                    drag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Starts a pull once the finger has moved past the touch slop towards an edge the content has reached. */
    private void startDragIfNeeded(float y) {
        if (mDragging || mState != IDLE) {
            return;
        }
        View content = getContent();
        float dy = y - mDownY;
        if (dy > mTouchSlop && mEnableRefresh && mRefreshListener != null
                && findScrollable(content, -1) == null) {
            mState = PULL_DOWN;
        } else if (dy < -mTouchSlop && mLoadMoreListener != null
                && findScrollable(content, 1) == null
                && (mLoadMoreWhenContentNotFull || findScrollable(content, -1) != null)) {
            mState = PULL_UP;
        } else {
            return;
        }
        mDragging = true;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mDragStartY = y - mOffset / DRAG_RATE;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void drag(float y) {
        int offset = (int) ((y - mDragStartY) * DRAG_RATE);
        int max = mIndicatorHeight * 3;
        if (mState == PULL_DOWN) {
            offset = Math.max(0, Math.min(offset, max));
        } else {
            offset = Math.min(0, Math.max(offset, -max));
        }
        setOffset(offset);
        updateTexts();
    }

    /** On finger up: refresh or load when pulled far enough, otherwise slide back. */
    private void release() {
        if (mState == PULL_DOWN && mOffset >= mIndicatorHeight) {
            mState = REFRESHING;
            updateTexts();
            animateTo(mIndicatorHeight, 0);
            mRefreshListener.onRefresh(this);
        } else if (mState == PULL_UP && -mOffset >= mIndicatorHeight && !mNoMoreData) {
            mState = LOADING;
            updateTexts();
            animateTo(-mIndicatorHeight, 0);
            mLoadMoreListener.onLoadMore(this);
        } else {
            mState = IDLE;
            animateTo(0, 0);
        }
    }

    private void updateTexts() {
        if (mState == REFRESHING) {
            mHeader.setText("正在刷新...");
        } else if (mState == PULL_DOWN || mOffset == 0) {
            mHeader.setText(mOffset >= mIndicatorHeight ? "释放立即刷新" : "下拉可以刷新");
        }
        if (mNoMoreData) {
            mFooter.setText("没有更多数据了");
        } else if (mState == LOADING) {
            mFooter.setText("正在加载...");
        } else if (mState == PULL_UP || mOffset == 0) {
            mFooter.setText(-mOffset >= mIndicatorHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        scrollTo(0, -offset);
    }

    private void animateTo(int target, int delay) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIM_DURATION);
        mAnimator.setStartDelay(delay);
        mAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
