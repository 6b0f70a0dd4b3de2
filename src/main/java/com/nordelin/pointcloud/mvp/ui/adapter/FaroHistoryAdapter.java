/*
 * Shows finished tasks as rows with the original file name and an operate button. setDataList
 * copies the beans into the adapter's own list and refreshes. Each bind attaches fresh listeners
 * that send a button click or a row long press to the OnItemClickListener, along with the row's
 * position and bean.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.retrofit.response.FaroInfoListRespone;

import java.util.ArrayList;
import java.util.List;

public class FaroHistoryAdapter extends RecyclerView.Adapter<FaroHistoryAdapter.MyViewHolder>{
    public static final int ERROR_NONE = 0;              //无错误
    public static final int ERROR_ZIPPING = 1;           //压缩失败
    public static final int ERROR_UPLOADING = 2;         //上传失败
    public static final int ERROR_PLY = 3;               //生成ply失败
    public static final int ERROR_POINT_CLOUD = 4;       //生成点云失败
    private List<FaroInfoListRespone.DataBean> data = new ArrayList<>();
    /**
     * Read when a click happens rather than when a row is bound, so it can be set or changed at
     * any time.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faro_history, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The captured position is fixed at bind time and is not updated if rows move without a
        // rebind.
        final FaroInfoListRespone.DataBean dataBean = data.get(position);
        holder.tvOriginalName.setText(dataBean.getOriginalFileName());
        // Rebinding a recycled holder replaces these listeners, so each one reports the position
        // and bean of the row last bound to it.
        holder.btnOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position, dataBean);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(view, position, dataBean);
                }
                // Returning false leaves the long press unconsumed, so other long-press handling
                // may still run.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOriginalName;
        private Button btnOperate;
        private OnItemClickListener onItemClickListener;

        private MyViewHolder(View itemView) {
            super(itemView);
            tvOriginalName = itemView.findViewById(R.id.tv_original_name);
            btnOperate = itemView.findViewById(R.id.btn_operate);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, FaroInfoListRespone.DataBean dataBean);
        void onItemLongClick(View itemView, int position, FaroInfoListRespone.DataBean dataBean);
    }

    /**
     * Clears and then copies the given elements into the adapter's own list, then redraws every
     * row.
     */
    public void setDataList(List<FaroInfoListRespone.DataBean> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
