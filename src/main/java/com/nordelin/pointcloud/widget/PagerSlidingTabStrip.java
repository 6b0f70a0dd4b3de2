/*
 * Builds one text tab per page of a ViewPager inside a horizontally scrolling row and keeps the
 * row in step with the pager. setViewPager registers a page listener and builds the tabs. Page
 * scrolls store the position and offset that onDraw uses to slide the bottom line between two
 * tabs, and page selection restyles the tabs and scrolls the selected one to the middle. The style
 * setters only store a value and restyle, so they can be called before or after the pager is set.
 */
package com.nordelin.pointcloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs for a ViewPager, one per page titled by the adapter's page title. Tapping a tab
 * shows its page; the selected tab gets its own colour, size and typeface style, and the bottom
 * line drawable under it follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Holds only TextViews made in notifyDataSetChanged; updateTabStyles casts every child to
     * TextView.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    /**
     * Page and fraction from the last onPageScrolled, read by onDraw; the offset runs from 0
     * toward 1 as the next page comes in.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;

    private int mTextColor = 0xFF9D9D9D;
    private int mTextColorSelected = 0xFF333333;
    private int mTextSize;
    private int mTextSizeSelected;
    private Typeface mTypeface = Typeface.DEFAULT;
    private int mTypefaceStyleSelected = Typeface.NORMAL;
    private int mTabPaddingLeftRight;
    private Drawable mBottomLine;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width so the centring gravity has room to
        // act.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the bottom line is never drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both sizes start at 14sp in pixels, so until a setter changes them the selected tab
        // differs only in colour and style.
        mTextSize = mTextSizeSelected = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
                View tab = mTabsContainer.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the tab's centre sits at the strip's centre: a tab at left 500
                    // and width 200 in a 1000 wide strip gives 500 - 400 = 100.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Must follow setViewPager, since mPager is read here without a null check.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(v -> mPager.setCurrentItem(position));
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Puts the line under the current page's tab before any scroll has been reported.
        mCurrentPosition = mPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        // The setters can run before any pager is set; there are no tabs then, so only invalidate
        // has an effect.
        int selected = mPager == null ? 0 : mPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setPadding(mTabPaddingLeftRight, 0, mTabPaddingLeftRight, 0);
            tab.setTextColor(isSelected ? mTextColorSelected : mTextColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected ? mTextSizeSelected : mTextSize);
            tab.setTypeface(mTypeface, isSelected ? mTypefaceStyleSelected : Typeface.NORMAL);
            tab.setSelected(isSelected);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (mBottomLine == null || tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Moves both edges toward the next tab by the scroll fraction: tab 0..100 and next tab
        // 100..300 at offset 0.25 give 25..150.
        if (next != null && mCurrentOffset > 0) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // Height falls back to 2dp when the drawable has no intrinsic height, as with a plain
        // colour drawable.
        int lineHeight = mBottomLine.getIntrinsicHeight() > 0 ? mBottomLine.getIntrinsicHeight()
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // Width falls back to the interpolated tab span; either way the line is centred on that
        // span and sits on the strip's bottom edge.
        int lineWidth = mBottomLine.getIntrinsicWidth() > 0 ? mBottomLine.getIntrinsicWidth() : (int) (right - left);
        int center = (int) ((left + right) / 2);
        mBottomLine.setBounds(center - lineWidth / 2, getHeight() - lineHeight, center + lineWidth / 2, getHeight());
        mBottomLine.draw(canvas);
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabStyles();
    }

    public void setTextColorSelected(int color) {
        mTextColorSelected = color;
        updateTabStyles();
    }

    /**
     * Text sizes are in pixels.
     */
    public void setTextSize(int px) {
        mTextSize = px;
        updateTabStyles();
    }

    public void setTextSizeSelected(int px) {
        mTextSizeSelected = px;
        updateTabStyles();
    }

    /**
     * The typeface of every tab; style applies to the selected one, the others stay normal.
     */
    public void setTypeface(Typeface typeface, int style) {
        mTypeface = typeface;
        mTypefaceStyleSelected = style;
        updateTabStyles();
    }

    public void setTabPaddingLeftRight(int px) {
        mTabPaddingLeftRight = px;
        updateTabStyles();
    }

    public void setBottomLineResource(int resId) {
        mBottomLine = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }
}
