/*
 * Adapts a list to a RecyclerView. Each view type gets its layout from getLayoutId and its holder
 * from getHolder, and onBindViewHolder hands the holder the item at the row's position. Row clicks
 * come in from BaseHolder and go out as item clicks carrying the view type, the item and its
 * position. The list is kept by reference, so changing it requires the usual notify calls.
 */
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses give the row layout and the holder that shows a row.
 */
public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseHolder<T>> {
    /**
     * Shared with subclasses; getItemCount and both item lookups read it directly, so it must not
     * be null.
     */
    protected List<T> mInfos;
    private OnRecyclerViewItemClickListener<T> mOnItemClickListener;

    public DefaultAdapter(List<T> infos) {
        this.mInfos = infos;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseHolder<T> holder = getHolder(view, viewType);
        // The listener is read at click time, so it may be set after the holders exist.
        holder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {
            @Override
            public void onViewClick(View v, int position) {
                // NO_POSITION (-1) appears while a row is being removed; passing it to mInfos.get
                // would throw IndexOutOfBoundsException.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    // viewType is the type this holder was created for, captured through the final
                    // parameter.
                    mOnItemClickListener.onItemClick(v, viewType, mInfos.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        holder.setData(mInfos.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    /**
     * Creates the holder for a row view inflated from {@link #getLayoutId(int)}.
     */
    public abstract BaseHolder<T> getHolder(View v, int viewType);

    /**
     * Returns the row layout for the view type.
     */
    public abstract int getLayoutId(int viewType);

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Releases the view bindings of every {@link BaseHolder} currently shown in the RecyclerView;
     * meant for when its screen is destroyed.
     */
    public static void releaseAllHolder(RecyclerView recyclerView) {
        // Walks only the attached children, from the last one down; holders waiting in the
        // recycled pool are not released.
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof BaseHolder) {
                ((BaseHolder) holder).onRelease();
            }
        }
    }

    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, int viewType, T data, int position);
    }
}
