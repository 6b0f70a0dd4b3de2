/*
 * Feeds a list of ExposureAdapterData rows to a RecyclerView. Each row is inflated from the
 * exposure_pop_adapter layout and bound by an ExposureHolder, which gets the click listener given
 * at construction.
 */
package com.jalnevo.mvp.ui.adapter;

import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.listen.SingleClickListener;
import com.nordelin.pointcloud.mvp.model.entity.ExposureAdapterData;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jalnevo.mvp.ui.holder.ExposureHolder;

import java.util.List;

public class ExposureAdapter extends DefaultAdapter<ExposureAdapterData> {
    private SingleClickListener mListener;
    public ExposureAdapter(List<ExposureAdapterData> infos, SingleClickListener listener) {
        super(infos);
        mListener = listener;
    }

    @Override
    public BaseHolder<ExposureAdapterData> getHolder(View v, int viewType) {
        return new ExposureHolder(v, mListener);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.exposure_pop_adapter;
    }

    /**
     * Empties the adapter's held list, copies the given rows in and redraws every row; an empty
     * argument leaves the grid blank.
     */
    public void setDataList(List<ExposureAdapterData> data) {
        mInfos.clear();
        mInfos.addAll(data);
        notifyDataSetChanged();
    }

}
