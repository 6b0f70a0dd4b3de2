/*
 * Binds IncomeRecordsActivity's views. The constructor looks up each view under a root, stores it
 * in the activity's fields, and attaches debounced click listeners to the time label and the back
 * button, both of which call the activity's onClick. unbind reverses this: it clears every field
 * and detaches both listeners, and it may run only once per binding.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife binding of IncomeRecordsActivity: looks up its bound views and wires its clicks.
 */
public class IncomeRecordsActivity_ViewBinding implements Unbinder {
  private IncomeRecordsActivity target;

  private View viewTvTime;

  private View viewBtnBack;

  @UiThread
  public IncomeRecordsActivity_ViewBinding(IncomeRecordsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeRecordsActivity_ViewBinding(final IncomeRecordsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so binding fails early rather than leaving a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    // tvTime is looked up once as a plain View so the same reference serves the field cast and the
    // click listener; viewTvTime keeps it so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", LinearLayout.class);
    target.vBoundary = Utils.findRequiredView(source, R.id.view_boundary, "field 'vBoundary'");
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.ll_wifi, "field 'llWifi'", LinearLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    // The back button is only a click target with no field, so only viewBtnBack keeps a reference
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeRecordsActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.tvTitle = null;
    target.ivTime = null;
    target.tvTime = null;
    target.rlEmpty = null;
    target.vBoundary = null;
    target.llWifi = null;
    target.tvWifi = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // click callbacks that capture target.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
