/*
 * Shows PoiItem search results in a RecyclerView, one item_poi row per entry, with the row's title
 * and address taken from the item's title and snippet. The adapter keeps the caller's list
 * reference, so counts and binds always read its current contents, and a caller that changes the
 * list must notify the adapter itself.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.nordelin.pointcloud.R;

import java.util.List;

/**
 * Points of interest found by a search: name and address per row; a click reports the position.
 */
public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.PoiHolder> {
    private final List<PoiItem> mPois;
    /**
     * May stay null: the row click handler checks for null, so clicks are simply dropped until a
     * listener is set.
     */
    private OnItemClickListener mOnItemClickListener;

    public PoiSearchAdapter(List<PoiItem> pois) {
        this.mPois = pois;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public PoiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row gets layout params from it.
        return new PoiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PoiHolder holder, int position) {
        PoiItem item = mPois.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvAddress.setText(item.getSnippet());
    }

    @Override
    public int getItemCount() {
        return mPois.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class PoiHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAddress;

        PoiHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAddress = itemView.findViewById(R.id.tv_address);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition is negative while a row is being removed or the data changed
                // before layout caught up; such clicks are ignored rather than reporting a stale
                // index.
                if (mOnItemClickListener != null && getAdapterPosition() >= 0) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
