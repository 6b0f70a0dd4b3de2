/*
 * Fills AssignedOrdersUnassignedFragment's list, refresh layout, empty view and retry strip fields
 * from its inflated layout, and clears them in unbind. No click listeners are attached, so unbind
 * only has to drop the field references; the ids must match the layout exactly, including the
 * lowercase recyclerview id.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding for the list, refresh layout, empty view and retry strip of
 * AssignedOrdersUnassignedFragment; findRequired* throws when an id is missing from the layout or
 * has another type.
 */
public class AssignedOrdersUnassignedFragment_ViewBinding implements Unbinder {
  private AssignedOrdersUnassignedFragment target;

  @UiThread
  public AssignedOrdersUnassignedFragment_ViewBinding(AssignedOrdersUnassignedFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The rl_empty view must be a LinearLayout or a subclass, or findRequiredViewAsType throws
    // when the binding is created.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", LinearLayout.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignedOrdersUnassignedFragment target = this.target;
    // Nulling target first means a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.llWifi = null;
    target.tvWifi = null;
  }
}
