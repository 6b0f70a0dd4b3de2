package com.nordelin.pointcloud.mvp.ui.adapter;

import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.nordelin.pointcloud.mvp.ui.holder.CameraHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * The camera photos of a standing position, one row per file: its name and whether the name has
 * reached the server (CameraHolder).
 */
public class CameraAdapter extends DefaultAdapter<CameraEntity> {

    public CameraAdapter(List<CameraEntity> infos) {
        super(infos);
    }

    @Override
    public BaseHolder<CameraEntity> getHolder(View v, int viewType) {
        return new CameraHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_camera_file;
    }
}
