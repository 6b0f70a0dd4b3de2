/*
 * Lists User entries with edit_member_layout; DefaultAdapter inflates that layout for every row
 * and binds it through an EditMemberHolder, whatever the view type.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.mvp.ui.holder.EditMemberHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class EditMemberAdapter extends DefaultAdapter<User> {
    public EditMemberAdapter(List infos) {
        super(infos);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new EditMemberHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.edit_member_layout;
    }
}
