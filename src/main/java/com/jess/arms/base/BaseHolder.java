/*
 * Makes the whole row clickable and binds its annotated views when it is built. Each row click is
 * then forwarded, with the holder's current adapter position, to a listener installed later.
 * Subclasses show one item in setData, and onRelease drops the bindings.
 */
package com.jess.arms.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Row holder of a {@link DefaultAdapter}: binds its views with ButterKnife and reports clicks on
 * the whole row to the listener the adapter sets.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    private OnViewClickListener mOnViewClickListener;
    private Unbinder mUnbinder;

    public BaseHolder(View itemView) {
        super(itemView);
        // The holder itself is the row's click listener; clicks that arrive before
        // setOnItemClickListener is called are ignored.
        itemView.setOnClickListener(this);
        mUnbinder = ButterKnife.bind(this, itemView);
    }

    /**
     * Shows the item at the given adapter position.
     */
    public abstract void setData(T data, int position);

    @Override
    public void onClick(View view) {
        if (mOnViewClickListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the row is being
            // removed; DefaultAdapter filters out that value.
            mOnViewClickListener.onViewClick(view, getAdapterPosition());
        }
    }

    public void setOnItemClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    /**
     * Drops the view bindings; the holder must not be bound again afterwards.
     */
    protected void onRelease() {
        // The guard makes repeated calls harmless.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }
}
