/*
 * Inflates a three-tab bar whose tabs report clicks to a listener as positions 0, 1 and 2, in the
 * order default, from-map and from-album. Clicking a tab does not mark it selected. The selected
 * look is set only by setSelected, and getSelected reads it back from the views' selected state.
 */
package com.nordelin.pointcloud.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordelin.pointcloud.R;

/**
 * 平面图来源选择条
 */
public class PlanSourceTabBar extends FrameLayout {
    private TextView[] items;

    private OnTabClickListener mOnTabClickListener;

    public PlanSourceTabBar(Context context) {
        this(context, null);
    }

    public PlanSourceTabBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanSourceTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_bar_v1, this, true);

        // Array order fixes the positions used by setSelected and getSelected, and matches the
        // numbers passed to onTabClick.
        items = new TextView[3];
        items[0] = contentView.findViewById(R.id.tv_default);
        items[1] = contentView.findViewById(R.id.tv_from_map);
        //相册
        items[2] = contentView.findViewById(R.id.tv_from_album);

        // One shared listener tells the tabs apart by view id. The listener field is checked on
        // each click, so it can be set or cleared at any time.
        OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tv_default:
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onTabClick(0);
                    }
                    break;

                case R.id.tv_from_map:
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onTabClick(1);
                    }
                    break;

                case R.id.tv_from_album:
                    if (mOnTabClickListener != null) {
                        mOnTabClickListener.onTabClick(2);
                    }
                    break;

                default:
                    break;
            }
        };

        for (TextView item : items) {
            item.setOnClickListener(listener);
        }
    }

    /**
     * Marks only the tab at index as selected; an index outside 0 to 2, such as -1, clears all
     * three.
     */
    public void setSelected(int index) {
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                items[i].setSelected(i == index);
            }
        }
    }

    /**
     * Returns the first selected tab, or 0 when none is selected, so "none selected" and "first
     * tab selected" look the same to a caller.
     */
    public int getSelected() {
        if (items == null) {
            return 0;
        }

        for (int i = 0; i < items.length; i++) {
            if (items[i] != null && items[i].isSelected()) {
                return i;
            }
        }

        return 0;
    }

    public OnTabClickListener getOnTabClickListener() {
        return mOnTabClickListener;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
