/*
 * Binds an ImgPlanEntity image into a tile and runs a selection mode driven by long clicks. The
 * constructor state decides on each bind whether the CheckView is shown and checked: isSetLong
 * allows the mode, isLongClick says it is active, and longPosition marks the tile to pre-check.
 * Taps and long taps are reported to the ClickListener with the bound position, and a long tap
 * switches this holder into selection mode itself.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.CheckView;
import com.nordelin.pointcloud.listen.ClickListener;
import com.nordelin.pointcloud.mvp.model.entity.ImgPlanEntity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

public class ImgPlanHolder extends BaseHolder<ImgPlanEntity> {

    @BindView(R.id.img_name)
    ImageView planImg;
    @BindView(R.id.checkview)
    CheckView mCheckView;
    private ImageLoader mImageLoader;
    private Context context;
    private ClickListener mClickListener;
    /**
     * Per-holder flag: a long click sets it to true, and nothing in this class sets it back to
     * false.
     */
    private boolean isLongClick;
    /**
     * Position whose check starts out set; it is reset to -1 once that position is bound, so it
     * applies only to the first matching bind.
     */
    private int longPosition;
    private boolean isSetLong;

    public ImgPlanHolder(View itemView, Context context, ImageLoader mImageLoader, ClickListener mClickListener, boolean isLongClick, int longPosition, boolean isSetLong) {
        super(itemView);
        this.context = context;
        this.mImageLoader = mImageLoader;
        this.mClickListener = mClickListener;
        this.isLongClick = isLongClick;
        this.longPosition = longPosition;
        this.isSetLong = isSetLong;
    }

    @Override
    public void setData(ImgPlanEntity data, int position) {
        // Source priority is url, then a non-zero imgId, then file, then bytes; an entity with
        // none of these makes binding throw IllegalStateException. Each image is requested at 400
        // by 400.
        int[] wh = {400, 400};
        GlideImageConfig.Buidler buidler = GlideImageConfig.builder();
        if (data.getUrl() != null) buidler.url(data.getUrl());
        else if (data.getImgId() != 0) buidler.imgId(data.getImgId());
        else if (data.getFile() != null) buidler.file(data.getFile());
        else if (data.getBytes() != null) buidler.bytes(data.getBytes());
        else throw new IllegalStateException("\u6c92\u6709\u56fe\u7247\u6e90");

        mImageLoader.loadImage(context, buidler.imageView(planImg).size(wh).build());

        // The click is reported before any toggle, and the check toggles only while selection mode
        // is both allowed and active.
        planImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.click(position);
                if (isSetLong && isLongClick) {
                    setCheckSelec();
                }

            }
        });

        if (isSetLong) {
            planImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Position 0 never enters selection mode; returning false leaves the long
                    // click unconsumed.
                    if (position != 0) {
                        isLongClick = true;
                        setCheckVisible(true);
                        mClickListener.longClick(position);
                    }
                    return false;
                }
            });

            // Example: with longPosition 3, binding position 3 shows the check as set and clears
            // longPosition, so a later rebind of position 3 shows it unchecked. Position 0 keeps
            // the check hidden even in selection mode.
            if (isLongClick) {
                if (position != 0){
                    setCheckVisible(true);
                    if (longPosition == position) {
                        mCheckView.setChecked(true);
                        longPosition = -1;
                    } else {
                        mCheckView.setChecked(false);
                    }
                } else {
                    setCheckVisible(false);
                }

            } else {
                setCheckVisible(false);
            }
        } else {
            setCheckVisible(false);
        }
    }

    public void setCheckVisible(boolean b) {
        mCheckView.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Flips the CheckView's current checked state.
     */
    public void setCheckSelec() {
        if (!mCheckView.isChecked()) {
            mCheckView.setChecked(true);

        } else {
            mCheckView.setChecked(false);

        }
    }
}
