/*
 * Binds image items to rows of img_plan_layout. Each ImgPlanHolder gets the context, image loader,
 * click listener and long-press settings given to the constructor.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.content.Context;
import android.view.View;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.listen.ClickListener;
import com.nordelin.pointcloud.mvp.ui.holder.ImgPlanHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;

import java.util.List;

public class ImgPlanAdapter extends DefaultAdapter {
    private Context context;
    private ImageLoader mImageLoader;
    private ClickListener mClickListener;
    /**
     * These three settings are fixed at construction and copied into every holder, so changing
     * them needs a new adapter.
     */
    private boolean isLongClick;
    private int longPosition;
    private boolean isSetLong;

    public ImgPlanAdapter(List infos, Context context, ImageLoader mImageLoader, ClickListener mClickListener, boolean isLongClick, int longPosition, boolean isSetLong) {
        super(infos);
        this.context = context;
        this.mImageLoader = mImageLoader;
        this.mClickListener = mClickListener;
        this.isLongClick = isLongClick;
        this.longPosition = longPosition;
        this.isSetLong = isSetLong;
    }

    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new ImgPlanHolder(v, context, mImageLoader, mClickListener, isLongClick, longPosition, isSetLong);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.img_plan_layout;
    }

    /**
     * Empties mInfos in place instead of replacing it, so anything else holding that same list
     * object sees it empty too.
     */
    public void clearData() {
        mInfos.clear();
        notifyDataSetChanged();
    }
}
