/*
 * Looks up FaroErrorFragment's refresh layout and list in its inflated view and clears both fields
 * in unbind; no listeners are attached, so nothing else needs undoing.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * Binds the annotated FaroErrorFragment fields to their views. Unbinding is allowed only once.
 */
public class FaroErrorFragment_ViewBinding implements Unbinder {
  private FaroErrorFragment target;

  @UiThread
  public FaroErrorFragment_ViewBinding(FaroErrorFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Uses the camel-case recyclerView id, so the layout must declare exactly that id or this
    // lookup throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaroErrorFragment target = this.target;
    // Nulling target first means a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
