/*
 * Shows a FaroEntity's directory name and whether it has been uploaded, using the has_upload or
 * not_upload string.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.jess.arms.base.BaseHolder;

public class FaroFileHolder extends BaseHolder<FaroEntity> {

    @BindView(R.id.iv_avatar)
    ImageView mAvater;
    @BindView(R.id.tv_file_name)
    TextView mFileName;
    @BindView(R.id.tv_file_type)
    TextView mFileType;

    public FaroFileHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(FaroEntity data, int position) {
        mFileName.setText(data.getFileDirName());
        // Both texts are set on every bind, so a recycled row never keeps an older entity's
        // values.
        mFileType.setText(data.isUpload() ? R.string.has_upload : R.string.not_upload);

    }
}
