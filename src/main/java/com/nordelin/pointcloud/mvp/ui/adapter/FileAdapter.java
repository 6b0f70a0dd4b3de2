/*
 * Binds a list to rows of item_list_file through FileHolder, keeping the data in the base
 * adapter's mInfos list.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.ui.holder.FileHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends DefaultAdapter {
    public FileAdapter(List infos) {
        super(infos);
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new FileHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_list_file;
    }

    /**
     * Stores the caller's list itself, not a copy, then redraws.
     */
    public void setData(List dataList) {
        mInfos = dataList;
        notifyDataSetChanged();
    }

    /**
     * Drops the old list for a new empty one.
     */
    public void clearData() {
        mInfos = new ArrayList<>();
        notifyDataSetChanged();
    }
}
