/*
 * Lists tasks still in progress. Each row shows a task type label built from the bean's event
 * message and the original file name. setDataList copies the beans into the adapter's own list and
 * refreshes, and a long press on a row reaches the OnItemClickListener with the row's layout
 * position and bean.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.retrofit.response.FaroInfoListRespone;

import java.util.ArrayList;
import java.util.List;

public class FaroRunningAdapter extends RecyclerView.Adapter<FaroRunningAdapter.MyViewHolder>{
    private List<FaroInfoListRespone.DataBean> data = new ArrayList<>();
    /**
     * Passed to each holder at creation, so it should be set before rows are built; later changes
     * reach only new holders.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faro_running, parent, false);
        return new MyViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        FaroInfoListRespone.DataBean dataBean = data.get(position);
        String taskType = "任务类型：";
        // The label is the fixed prefix followed by getEventMsg, so a null message would read as
        // the text null after the prefix.
        holder.tvTaskType.setText(taskType + dataBean.getEventMsg());
        holder.tvOriginalName.setText(dataBean.getOriginalFileName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        public TextView tvOriginalName;
        public TextView tvTaskType;
        private OnItemClickListener onItemClickListener;

        public MyViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            tvOriginalName = itemView.findViewById(R.id.tv_original_name);
            tvTaskType = itemView.findViewById(R.id.tv_task_type);
            // The row view reports long presses to onLongClick below.
            itemView.setOnLongClickListener(this);
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if(onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getLayoutPosition(), data.get(getLayoutPosition()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(onItemClickListener != null) {
                // The layout position indexes data, so the bean passed is the one shown in that
                // row now.
                onItemClickListener.onItemLongClick(v, getLayoutPosition(), data.get(getLayoutPosition()));
            }
            // Returning true consumes the long press.
            return true;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, FaroInfoListRespone.DataBean dataBean);
        void onItemLongClick(View itemView, int position, FaroInfoListRespone.DataBean dataBean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears and then copies the given beans, then redraws every row.
     */
    public void setDataList(List<FaroInfoListRespone.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
