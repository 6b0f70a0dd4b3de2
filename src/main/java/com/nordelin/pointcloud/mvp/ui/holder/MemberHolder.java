/*
 * Shows a User's name and color in a CircleView and reports row taps to the ClickListener with the
 * position captured at bind time.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.CircleView;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.listen.ClickListener;
import com.jess.arms.base.BaseHolder;

public class MemberHolder extends BaseHolder<User> {
    @BindView(R.id.color)
    CircleView colorView;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.layout)
    RelativeLayout layout;

    private ClickListener mClickListener;

    public MemberHolder(View itemView, ClickListener mClickListener) {
        super(itemView);
        this.mClickListener = mClickListener;
    }

    @Override
    public void setData(User data, int position) {
        nameTv.setText(data.name);
        colorView.setColor(data.color);
        // The listener is replaced on each bind, so a recycled row reports its new position, not
        // the old one.
        layout.setOnClickListener(v -> {
            mClickListener.click(position);
        });

    }
}
