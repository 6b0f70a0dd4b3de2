/*
 * Binds Project entities to item_project_list rows through DefaultAdapter and BaseHolder:
 * getLayoutId picks the row layout, getHolder wraps each inflated row in a ProjectHolder, and
 * setData fills it for a position. The adapter's own state is the listener and the check-mode
 * flag, both read by every holder at bind time. Every bind replaces the row's click listeners with
 * fresh ones that capture that bind's position.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.Project;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The main screen's project rows: name, creator, creation date and place, a settings and a link
 * button, and a check box shown in check mode. Row clicks are the list's own; the buttons and a
 * long press go to the listener.
 */
public class ProjectListAdapter extends DefaultAdapter<Project> {
    private ItemClickListener mListener;
    /**
     * Read by each row in setData, so changing it only takes effect on rebind; setCheckMode
     * therefore refreshes the whole list so all check boxes appear or vanish together.
     */
    private boolean checkMode;

    public ProjectListAdapter(List<Project> infos) {
        super(infos);
    }

    public void setListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        notifyDataSetChanged();
    }

    @Override
    public BaseHolder<Project> getHolder(View v, int viewType) {
        return new ProjectHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_project_list;
    }

    /**
     * What a row's buttons and presses ask of the screen, each with the row's position.
     */
    public interface ItemClickListener {
        void settingClick(int position);

        void linkClick(int position);

        void deleteClick(int position);

        boolean itemLongClick(int position);

        void itemClick(int position);
    }

    class ProjectHolder extends BaseHolder<Project> {
        private final TextView nameTv;
        private final TextView creatorTv;
        private final TextView timeTv;
        private final TextView locationTv;
        private final CheckBox checkBox;

        ProjectHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_project_name);
            creatorTv = itemView.findViewById(R.id.tv_project_creator);
            timeTv = itemView.findViewById(R.id.tv_project_time);
            locationTv = itemView.findViewById(R.id.tv_project_location);
            checkBox = itemView.findViewById(R.id.cb_project_check);
        }

        @Override
        public void setData(Project data, int position) {
            nameTv.setText(data.getProjectName());
            creatorTv.setText(data.getCreateUserName());
            // A null creation time shows as an empty string. Otherwise the millisecond timestamp
            // is formatted in the device's default time zone, so the same value can show a
            // different day on devices in different zones.
            timeTv.setText(data.getCreateTime() == null ? ""
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(data.getCreateTime())));
            locationTv.setText(data.getScanLocation());
            checkBox.setVisibility(checkMode ? View.VISIBLE : View.GONE);
            // The checked state is set even while the box is hidden, so it is already right when
            // check mode turns on; it comes from the Project, and this bind never writes it back.
            checkBox.setChecked(data.isChecked());
            // Listeners are replaced on every bind because holders are recycled; the captured
            // position is only current until rows move without a rebind. mListener must be set
            // before a row is tapped, since it is called without a null check.
            itemView.findViewById(R.id.iv_project_setting).setOnClickListener(v -> mListener.settingClick(position));
            itemView.findViewById(R.id.iv_project_link).setOnClickListener(v -> mListener.linkClick(position));
            // The listener's return value decides whether the long press is consumed; returning
            // true also keeps the row's normal click from firing for that press.
            itemView.setOnLongClickListener(v -> mListener.itemLongClick(position));
        }
    }
}
