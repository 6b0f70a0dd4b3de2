/*
 * Binds a User row with a checkbox and keeps the box and the user's check flag equal, whether the
 * row or the box itself is tapped.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.User;
import com.jess.arms.base.BaseHolder;

public class EditMemberHolder extends BaseHolder<User> {
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.layout)
    RelativeLayout mLayout;

    public EditMemberHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(User data, int position) {
        nameTv.setText(data.name);
        mCheckBox.setChecked(data.check);
        // Listeners are reset on every bind so they write to the currently bound User. A row tap
        // flips the box by hand; a tap on the box has already flipped it, so that listener only
        // copies the new state.
        mLayout.setOnClickListener(v -> {
            boolean check = !mCheckBox.isChecked();
            mCheckBox.setChecked(check);
            data.check = check;
        });
        mCheckBox.setOnClickListener(v -> data.check = mCheckBox.isChecked());
    }
}
