/*
 * Lists User entries in rows of member_adapter_layout and gives each MemberHolder the
 * ClickListener passed to the constructor.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.User;
import com.nordelin.pointcloud.listen.ClickListener;
import com.nordelin.pointcloud.mvp.ui.holder.MemberHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends DefaultAdapter <User>{
    /**
     * Shared by every holder this adapter creates.
     */
    private ClickListener mClickListener;

    public MemberAdapter(List infos, ClickListener listener) {
        super(infos);
        this.mClickListener = listener;
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new MemberHolder(v, mClickListener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.member_adapter_layout;
    }

    /**
     * Takes the caller's list by reference and redraws all rows; no copy is made.
     */
    public void setData(List dataList) {
        mInfos = dataList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with a new empty one and redraws.
     */
    public void clearData() {
        mInfos = new ArrayList<>();
        notifyDataSetChanged();
    }
}
