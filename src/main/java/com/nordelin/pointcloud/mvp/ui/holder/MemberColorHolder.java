/*
 * Shows a color swatch: the bound Integer is used directly as the background color, and the text
 * is whatever setName stored.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.jess.arms.base.BaseHolder;

public class MemberColorHolder extends BaseHolder<Integer> {
    @BindView(R.id.text)
    TextView mTextView;
    private String name = "";

    public MemberColorHolder(View itemView) {
        super(itemView);
    }

    /**
     * Must be called before setData to take effect; until then the text is empty.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setData(Integer data, int position) {
        mTextView.setText(name);
        mTextView.setBackgroundColor(data);

    }
}
