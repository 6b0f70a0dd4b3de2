/*
 * Binds each ShootingOrderBean to a row with two texts, the demand situation and the current
 * status. The status colour comes from the finished flag given at construction, so it is the same
 * for every row of one adapter and does not depend on the order itself. A row tap reaches the
 * optional listener with the row's adapter position, which the listener maps back to its own list.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.retrofit.response.ShootingOrderBean;

import java.util.List;

/**
 * Rows of the shooting-order lists. It keeps the caller's list, so the caller notifies it after
 * changing that list; finished lists show their status in the finished colour.
 */
public class AssignedOrdersAdapter extends RecyclerView.Adapter<AssignedOrdersAdapter.ViewHolder> {

    private final List<ShootingOrderBean> mList;
    private final boolean mFinished;
    private OnItemClickListener mOnItemClickListener;

    public AssignedOrdersAdapter(List<ShootingOrderBean> list, boolean finished) {
        mList = list;
        mFinished = finished;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, and
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assigned_orders, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShootingOrderBean bean = mList.get(position);
        holder.tvDemandSituation.setText(bean.getDemandSituation());
        holder.tvCurrentStatus.setText(bean.getCurrentStatus());
        // Colour is looked up through the row's own context each bind, so a recycled row from
        // another list state still gets this adapter's colour.
        holder.tvCurrentStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                mFinished ? R.color.order_status_finished : R.color.order_status_open));
        // Replaced on every bind, and the listener field is checked only when clicked, so a
        // listener set after rows were bound still receives taps.
        holder.itemView.setOnClickListener(view -> {
            // Read at click time, so the position follows later inserts.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list instead of failing; onBindViewHolder is then never
        // reached.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDemandSituation;
        TextView tvCurrentStatus;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDemandSituation = itemView.findViewById(R.id.tv_demand_situation);
            tvCurrentStatus = itemView.findViewById(R.id.tv_current_status);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
