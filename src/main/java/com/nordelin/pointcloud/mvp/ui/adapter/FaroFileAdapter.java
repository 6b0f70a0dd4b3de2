/*
 * Binds a list of Faro files to rows of item_faro_file through FaroFileHolder, keeping the data in
 * the base adapter's mInfos list.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.FaroDao;
import com.nordelin.pointcloud.mvp.ui.holder.FaroFileHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaroFileAdapter extends DefaultAdapter {
    private FaroDao mFaroDao;

    public FaroFileAdapter(List infos, FaroDao faroDao) {
        super(infos);
        mFaroDao = faroDao;
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new FaroFileHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_faro_file;
    }


    /**
     * Keeps the caller's list itself rather than a copy, so the caller's later changes show after
     * the next refresh.
     */
    public void setData(List dataList) {
        mInfos = dataList;
        notifyDataSetChanged();
    }
    /**
     * Swaps in a fresh empty list and leaves the old one untouched.
     */
    public void clearData() {
        mInfos = new ArrayList<>();
        notifyDataSetChanged();
    }
}
