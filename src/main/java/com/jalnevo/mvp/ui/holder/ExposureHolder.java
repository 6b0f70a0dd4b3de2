/*
 * Binds one ExposureAdapterData row: it shows the row's num as text and its check state, and makes
 * both the check view and the whole row layout one click target.
 */
package com.jalnevo.mvp.ui.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.CheckView;
import com.nordelin.pointcloud.listen.SingleClickListener;
import com.nordelin.pointcloud.mvp.model.entity.ExposureAdapterData;
import com.jess.arms.base.BaseHolder;

public class ExposureHolder extends BaseHolder<ExposureAdapterData> {
    @BindView(R.id.exposure_num)
    CheckView exposureNum;
    @BindView(com.cjj.R.id.text)
    TextView text;
    @BindView(R.id.layout)
    LinearLayout mLayout;
    private SingleClickListener mListener;

    public ExposureHolder(View itemView, SingleClickListener listener) {
        super(itemView);
        mListener = listener;
    }

    @Override
    public void setData(final ExposureAdapterData data, final int position) {
        text.setText(data.num);
        exposureNum.setChecked(data.check);
        // A click can only set the check, never clear it, and then reports the position captured
        // at bind time; the row layout handler below does exactly the same.
        exposureNum.setOnClickListener(v -> {
            if (!exposureNum.isChecked())
                exposureNum.setChecked(true);
            mListener.SingleClickListener(position);
        });
        mLayout.setOnClickListener(v -> {
            if (!exposureNum.isChecked())
                exposureNum.setChecked(true);
            mListener.SingleClickListener(position);
        });
    }
}
