package com.nordelin.pointcloud.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.model.entity.PlyMatrixBitmap;

import java.util.List;

/**
 * The strip of scanner stand pictures beside the plan: each item shows the picture and the
 * scanner's name; its check box says whether the picture is on the plan (a tap asks the listener
 * to add or take it away), and a tap on the item picks it back out (backChoose marks that one).
 */
public class PlyPlanPopAdapter extends RecyclerView.Adapter<PlyPlanPopAdapter.PlyHolder> {
    private List<PlyMatrixBitmap> mData;
    private Context mContext;
    private PlyPopClickListener mListener;

    public PlyPlanPopAdapter(List<PlyMatrixBitmap> data) {
        this.mData = data;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setListener(PlyPopClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Holds the caller's list itself.
     */
    public void setData(List<PlyMatrixBitmap> data) {
        this.mData = data;
    }

    public List<PlyMatrixBitmap> getData() {
        return mData;
    }

    @NonNull
    @Override
    public PlyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ply_plan_pop, parent, false);
        return new PlyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlyHolder holder, int position) {
        PlyMatrixBitmap bit = mData.get(position);
        holder.ivPly.setImageBitmap(bit.bitmap);
        holder.tvName.setText(bit.faroName);
        holder.cbCheck.setChecked(bit.atView);
        holder.itemView.setSelected(bit.backChoose);
        holder.cbCheck.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.checkBoxClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.backClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface PlyPopClickListener {
        void checkBoxClick(int position);

        void backClick(int position);
    }

    static class PlyHolder extends RecyclerView.ViewHolder {
        ImageView ivPly;
        TextView tvName;
        CheckBox cbCheck;

        PlyHolder(View itemView) {
            super(itemView);
            ivPly = itemView.findViewById(R.id.iv_pic);
            tvName = itemView.findViewById(R.id.tv_pic_name);
            cbCheck = itemView.findViewById(R.id.cb_check);
        }
    }
}
