package com.nordelin.pointcloud.mvp.ui.adapter;

import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.ui.holder.MemberColorHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * The colours a member can be given, each shown under the name of the member being coloured.
 */
public class LoopAdapter extends DefaultAdapter<Integer> {
    private String name = "";

    public LoopAdapter(List<Integer> infos) {
        super(infos);
    }

    /**
     * Name of the member whose colour is being picked; shown on every colour.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public BaseHolder<Integer> getHolder(View v, int viewType) {
        return new MemberColorHolder(v);
    }

    @Override
    public void onBindViewHolder(BaseHolder<Integer> holder, int position) {
        ((MemberColorHolder) holder).setName(name);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_member_color;
    }
}
