/*
 * Binds a list to rows of list_adapter_layout through FaroListHolder, keeping the data in the base
 * adapter's mInfos list.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.ui.holder.FaroListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaroListAdapter extends DefaultAdapter {

    public FaroListAdapter(List infos) {
        super(infos);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new FaroListHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.list_adapter_layout;
    }

    /**
     * Holds the caller's list by reference, not a copy, and redraws all rows.
     */
    public void setData(List dataList) {
        mInfos = dataList;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with a new empty one.
     */
    public void clearData() {
        mInfos = new ArrayList<>();
        notifyDataSetChanged();
    }
}
