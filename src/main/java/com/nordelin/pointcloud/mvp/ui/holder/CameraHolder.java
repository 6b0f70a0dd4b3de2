/*
 * Shows a CameraEntity's original file name and whether its file name has been uploaded, using the
 * has_upload or not_upload string resource.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.jess.arms.base.BaseHolder;

public class CameraHolder extends BaseHolder<CameraEntity> {

    @BindView(R.id.tv_file_name)
    TextView mFileName;
    @BindView(R.id.tv_file_state)
    TextView stateTv;

    public CameraHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(CameraEntity data, int position) {
        mFileName.setText(data.getOriginalFileName());
        stateTv.setText(data.isFileNameUpload() ? R.string.has_upload : R.string.not_upload);
    }
}
