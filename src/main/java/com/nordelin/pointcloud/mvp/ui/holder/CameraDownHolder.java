/*
 * Binds a CameraEntity row in the download list: it shows the file's original name and keeps the
 * progress bar visible until the entity reports it has been downloaded.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.jess.arms.base.BaseHolder;

public class CameraDownHolder extends BaseHolder<CameraEntity> {

    @BindView(R.id.img_view)
    ImageView mImageView;
    @BindView(R.id.img_name)
    TextView mimgName;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    public CameraDownHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CameraEntity data, int position) {
        // Visibility is set in both branches because a recycled row would otherwise keep the
        // previous item's progress state.
        if (data.isDownload()) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        mimgName.setText(data.getOriginalFileName());

    }
}
