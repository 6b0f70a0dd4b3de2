/*
 * Supplies the saved CameraTime entries to a platform BaseAdapter. getView reuses the recycled row
 * when one is passed in, writes that entry's time and rebinds the edit icon to the row's current
 * position.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.CameraTime;

import java.util.List;

/**
 * The start times saved for a standing position, for CameraFragment's spinner. Each row shows a
 * time and an edit button that hands the row's position to the EditTimeListener.
 */
public class CameraTimeAdapter extends BaseAdapter {
    private EditTimeListener mListener;
    private List<CameraTime> mTimes;
    private LayoutInflater mInflater;

    public CameraTimeAdapter(EditTimeListener listener, List<CameraTime> times, Context context) {
        this.mListener = listener;
        this.mTimes = times;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; changes to the caller's list appear after the caller
        // notifies.
        return mTimes.size();
    }

    @Override
    public Object getItem(int position) {
        return mTimes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to reuse; the views are then looked up again
        // on every call, since no holder is kept.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_camera_time, parent, false);
        }
        TextView timeTv = convertView.findViewById(R.id.time_text);
        ImageView editImg = convertView.findViewById(R.id.edit_time);
        timeTv.setText(mTimes.get(position).getTime());
        // The click listener is replaced on every getView, so a reused row never keeps an earlier
        // row's position.
        editImg.setOnClickListener(v -> mListener.editClick(position));
        return convertView;
    }

    public interface EditTimeListener {
        void editClick(int position);
    }
}
