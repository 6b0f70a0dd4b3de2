/*
 * Shows the fileName field of a FaroFile in the row's single text view; nothing else is bound.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.FaroFile;
import com.jess.arms.base.BaseHolder;

public class FaroListHolder extends BaseHolder<FaroFile> {
    @BindView(R.id.tv_file_name)
    TextView mFileName;
    public FaroListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(FaroFile data, int position) {
        mFileName.setText(data.fileName);
    }
}
