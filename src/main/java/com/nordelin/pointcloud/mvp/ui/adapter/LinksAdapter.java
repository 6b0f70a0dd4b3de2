package com.nordelin.pointcloud.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordelin.pointcloud.R;

import java.util.List;

/**
 * Download links of one file suffix, one row each with its copy button. The list is the caller's
 * own instance, refilled in place.
 */
public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinkHolder> {
    private final List<String> mLinks;
    private OnItemClickListener mOnItemClickListener;

    public LinksAdapter(List<String> links) {
        this.mLinks = links;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public LinkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinkHolder holder, int position) {
        holder.tvLink.setText(mLinks.get(position));
    }

    @Override
    public int getItemCount() {
        return mLinks.size();
    }

    /**
     * Told of a click on a row's view (the copy button), with the row's position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class LinkHolder extends RecyclerView.ViewHolder {
        TextView tvLink;

        LinkHolder(View itemView) {
            super(itemView);
            tvLink = itemView.findViewById(R.id.tv_link);
            itemView.findViewById(R.id.tv_copy).setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }
}
