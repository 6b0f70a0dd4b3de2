/*
 * Shows each FlsEntity as a name, a progress bar and a state text. The state text follows a fixed
 * precedence: finished, then failed, then started, then waiting.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.greendao.entity.FlsEntity;

import java.util.List;

/**
 * The project's FLS transfers: file name, download progress and state per row. The list is the
 * caller's own instance, refilled in place.
 */
public class FlsDownAdapter extends RecyclerView.Adapter<FlsDownAdapter.FlsHolder> {
    private final Context mContext;
    private final List<FlsEntity> mFlsEntities;

    public FlsDownAdapter(Context context, List<FlsEntity> flsEntities) {
        this.mContext = context;
        this.mFlsEntities = flsEntities;
    }

    @NonNull
    @Override
    public FlsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new FlsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fls_down, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FlsHolder holder, int position) {
        FlsEntity fls = mFlsEntities.get(position);
        holder.tvName.setText(fls.originalFileName);
        // The bar takes the stored progress whatever the state, so a failed row keeps the progress
        // it reached.
        holder.pbProgress.setProgress(fls.progress);
        String state;
        // Finished wins over the other flags: an entity with both flsFinished and downFail set
        // shows the finished text.
        if (fls.flsFinished) {
            state = mContext.getString(R.string.fls_down_finished);
        } else if (fls.downFail) {
            // A null error message is passed as an empty string, so the formatted text never reads
            // "null".
            state = mContext.getString(R.string.fls_down_failed, fls.downloadErrorMsg == null ? "" : fls.downloadErrorMsg);
        } else if (fls.startDown) {
            // Only started, unfinished, unfailed rows show a percentage, for example progress 42
            // gives "42 %".
            state = fls.progress + " %";
        } else {
            state = mContext.getString(R.string.fls_down_waiting);
        }
        holder.tvState.setText(state);
    }

    @Override
    public int getItemCount() {
        return mFlsEntities.size();
    }

    static class FlsHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvState;
        ProgressBar pbProgress;

        FlsHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvState = itemView.findViewById(R.id.tv_state);
            pbProgress = itemView.findViewById(R.id.pb_progress);
        }
    }
}
