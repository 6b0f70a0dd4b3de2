/*
 * Lists the files of one folder. A click handler is set once per holder. On a folder row it tells
 * the listener to navigate. On a file row it toggles the file's absolute path in the shared
 * selected list and redraws that row. Binding reads the same list to set each check box.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nordelin.pointcloud.R;

import java.io.File;
import java.util.List;

/**
 * Folders and point cloud files of one folder. A folder row opens the folder; a file row's check
 * adds its path to or removes it from the caller's selected list.
 */
public class PathsAdapter extends RecyclerView.Adapter<PathsAdapter.PathHolder> {
    private List<File> mDatas;
    /**
     * Shared with the caller and changed in place by clicks, so both sides see one selection.
     */
    private final List<String> mSelectedPaths;
    private OnItemClickListener mOnItemClickListener;

    public PathsAdapter(List<File> datas, List<String> selectedPaths) {
        this.mDatas = datas;
        this.mSelectedPaths = selectedPaths;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public List<File> getDatas() {
        return mDatas;
    }

    /**
     * Swaps the list without notifying; the caller must notify afterwards.
     */
    public void setDatas(List<File> datas) {
        this.mDatas = datas;
    }

    @NonNull
    @Override
    public PathHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PathHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_path, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PathHolder holder, int position) {
        File file = mDatas.get(position);
        holder.tvName.setText(file.getName());
        // Folders get no check box, since only files can be selected.
        holder.cbSelect.setVisibility(file.isDirectory() ? View.GONE : View.VISIBLE);
        // Membership is by absolute path string, so a file stays checked after navigating away and
        // back.
        holder.cbSelect.setChecked(mSelectedPaths.contains(file.getAbsolutePath()));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Told when a folder row is clicked and when the selected paths change.
     */
    public interface OnItemClickListener {
        void onDirectoryClick(int position);

        void onSelectedPathsUpdated();
    }

    class PathHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        CheckBox cbSelect;

        PathHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            cbSelect = itemView.findViewById(R.id.cb_select);
            // The position is read at click time, so the handler set once per holder follows the
            // row it currently shows.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // Negative means the row is no longer laid out; without a listener, neither
                // navigation nor selection happens.
                if (position < 0 || mOnItemClickListener == null) {
                    return;
                }
                File file = mDatas.get(position);
                if (file.isDirectory()) {
                    mOnItemClickListener.onDirectoryClick(position);
                } else {
                    String path = file.getAbsolutePath();
                    // remove returns true if the path was selected, which unselects it; otherwise
                    // it is added. For example, a first click adds it and a second click removes
                    // it, so this path never adds a duplicate.
                    if (!mSelectedPaths.remove(path)) {
                        mSelectedPaths.add(path);
                    }
                    // Rebinds only this row so its check box reflects the new membership before
                    // the listener is told.
                    notifyItemChanged(position);
                    mOnItemClickListener.onSelectedPathsUpdated();
                }
            });
        }
    }
}
