/*
 * Lists CameraEntity rows, showing the file name, an optional wifi name, and upload and download
 * percentages with a finished badge for each. DefaultAdapter builds every row from getLayoutId and
 * getHolder and binds it through the holder's setData. setData and clearData swap the whole list
 * and redraw every row. The type field selects one of two progress rules at bind time: "up" or
 * "down" versus any other value.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.CameraEntity;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownCameraAdapter extends DefaultAdapter {
    /**
     * Empty by default, which selects the second progress rule; it must not be null, because
     * setData calls type.equals.
     */
    private String type = "";

    public DownCameraAdapter(List infos) {
        super(infos);
    }

    /**
     * Every view type gets the same holder.
     */
    @Override
    public BaseHolder getHolder(View v, int viewType) {
        return new DownFaroHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_download_faro;
    }

    /**
     * Triggers no redraw; the new type applies to rows bound after the call.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the caller's list reference directly and redraws every row.
     */
    public void setData(List dataList) {
        mInfos = dataList;
        notifyDataSetChanged();
    }

    public void clearData() {
        // A new empty list is assigned instead of clearing the old one, so the list the caller
        // passed in stays unchanged.
        mInfos = new ArrayList<>();
        notifyDataSetChanged();
    }


    /**
     * Each bind sets every view's state, so a reused row never keeps values from its previous
     * entity.
     */
    public class DownFaroHolder extends BaseHolder<CameraEntity> {
        @BindView(R.id.down_tvProgress)
        TextView downStateTv;


        @BindView(R.id.up_tvProgress)
        TextView upStateTv;
        @BindView(R.id.name)
        TextView mFileName;
        @BindView(R.id.down_finish)
        TextView downFinish;
        @BindView(R.id.up_finish)
        TextView upFinish;
        @BindView(R.id.up_pbProgress)
        ProgressBar upProgress;
        @BindView(R.id.down_pbProgress)
        ProgressBar downProgress;

        @BindView(R.id.wifi_name)
        TextView wifiName;

        public DownFaroHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(CameraEntity data, int position) {
            mFileName.setText(data.getOriginalFileName());
            // The wifi name row is hidden when the name is null or empty.
            if (data.getWifiName() != null && !data.getWifiName().isEmpty()) {
                wifiName.setVisibility(View.VISIBLE);
                wifiName.setText(data.getWifiName());
            } else {
                wifiName.setVisibility(View.GONE);
            }
            // Under "up" or "down", any nonzero total gives a percentage, even when nothing has
            // moved yet.
            if (type.equals("up") || type.equals("down")) {
                if (data.getAllUpSize() != 0) {
                    // The float cast keeps the division from truncating: 30 of 120 gives 25.0, so
                    // the bar shows 25 and the text "25 %". Results above 100 are capped, and the
                    // int cast drops fractions, so 99.9 shows as 99.
                    float progress = data.getUpSize() / (float) data.getAllUpSize() * 100;
                    progress = progress > 100 ? 100 : progress;
                    upProgress.setProgress((int) progress);
                    upStateTv.setText((int) progress + " %");
                    // The badge needs the whole total done and a positive total.
                    if (data.getUpSize() >= data.getAllUpSize() && data.getAllUpSize() > 0) {
                        upFinish.setVisibility(View.VISIBLE);
                    } else {
                        upFinish.setVisibility(View.GONE);
                    }
                } else {
                    // A total of 0 means nothing to measure, so the bar, the text and the badge
                    // reset.
                    upProgress.setProgress(0);
                    upStateTv.setText("0 %");
                    upFinish.setVisibility(View.GONE);
                }

                if (data.getAllDownSize() != 0) {
                    float progress = data.getDownSize() / (float) data.getAllDownSize() * 100;
                    progress = progress > 100 ? 100 : progress;
                    downProgress.setProgress((int) progress);
                    downStateTv.setText((int) progress + " %");
                    if (data.getDownSize() >= data.getAllDownSize() && data.getAllDownSize() > 0) {
                        downFinish.setVisibility(View.VISIBLE);
                    } else {
                        downFinish.setVisibility(View.GONE);
                    }
                } else {
                    downProgress.setProgress(0);
                    downStateTv.setText("0 %");
                    downFinish.setVisibility(View.GONE);

                }
            } else {
                // Under any other type, both the total and the done amount must be positive; if 0
                // of 500 is done, the row shows "0 %" through the reset branch.
                if (data.getAllDownSize() > 0 && data.getDownSize() > 0) {
                    float progress = data.getDownSize() / (float) data.getAllDownSize() * 100;
                    progress = progress > 100 ? 100 : progress;
                    downProgress.setProgress((int) progress);
                    downStateTv.setText((int) progress + " %");
                    // The total is already known to be positive here, so done reaching it is
                    // enough to show the badge.
                    if (data.getDownSize() >= data.getAllDownSize()) {
                        downFinish.setVisibility(View.VISIBLE);
                    } else {
                        downFinish.setVisibility(View.GONE);
                    }
                } else {
                    downProgress.setProgress(0);
                    downStateTv.setText("0 %");
                    downFinish.setVisibility(View.GONE);

                }

                // Upload follows the same rule as download: positive amounts, a capped percentage,
                // and a badge once done reaches the total.
                if (data.getAllUpSize() > 0 && data.getUpSize() > 0) {
                    float progress = data.getUpSize() / (float) data.getAllUpSize() * 100;
                    progress = progress > 100 ? 100 : progress;
                    upProgress.setProgress((int) progress);
                    upStateTv.setText((int) progress + " %");
                    if (data.getUpSize() >= data.getAllUpSize()) {
                        upFinish.setVisibility(View.VISIBLE);
                    } else {
                        upFinish.setVisibility(View.GONE);
                    }
                } else {
                    upProgress.setProgress(0);
                    upStateTv.setText("0 %");
                    upFinish.setVisibility(View.GONE);

                }
            }

        }
    }
}
