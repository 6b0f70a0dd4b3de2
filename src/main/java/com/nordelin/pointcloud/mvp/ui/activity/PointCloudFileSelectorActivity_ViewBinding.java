/*
 * Binds the file list, its empty view, the toolbar and three text buttons into
 * PointCloudFileSelectorActivity. tv_confirm, tv_return and tv_switch_root are stored into
 * activity fields and get debounced listeners that all call target.onClick, so that method tells
 * them apart by id. The private view fields hold the same references so unbind can detach the
 * listeners after it has nulled the activity fields. target is nulled first, so a second unbind
 * throws.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.widget.EmptyRecyclerView;

/**
 * ButterKnife binding for the views and clicks of PointCloudFileSelectorActivity; findRequired* throws when an id is missing
 * from the layout or has another type.
 */
public class PointCloudFileSelectorActivity_ViewBinding implements Unbinder {
  private PointCloudFileSelectorActivity target;

  /**
   * Copies of the clickable views kept for unbind, because the activity fields are cleared before
   * the listeners are removed.
   */
  private View view_tv_return;

  private View view_tv_confirm;

  private View view_tv_switch_root;

  @UiThread
  public PointCloudFileSelectorActivity_ViewBinding(PointCloudFileSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointCloudFileSelectorActivity_ViewBinding(final PointCloudFileSelectorActivity target, View source) {
    this.target = target;

    View view;
    target.ervData = Utils.findRequiredViewAsType(source, R.id.erv_data, "field 'ervData'", EmptyRecyclerView.class);
    // Bound as a plain View, so any view type may carry the empty_view id.
    target.vEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'vEmptyView'", View.class);
    // Pattern for clickable fields: find once, cast to the field type (throwing if the type
    // differs), keep the raw view here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view_tv_confirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onClick'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", TextView.class);
    view_tv_return = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_root, "field 'tvSwitchRoot' and method 'onClick'");
    target.tvSwitchRoot = Utils.castView(view, R.id.tv_switch_root, "field 'tvSwitchRoot'", TextView.class);
    view_tv_switch_root = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup reads the same source view, so the order of these lookups does not matter.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointCloudFileSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ervData = null;
    target.vEmptyView = null;
    target.tvConfirm = null;
    target.tvReturn = null;
    target.tvSwitchRoot = null;
    target.mToolbar = null;

    // Listeners are removed in a different order from binding. Each one captures target, so what
    // matters is that all three are removed.
    view_tv_return.setOnClickListener(null);
    view_tv_return = null;

    view_tv_confirm.setOnClickListener(null);
    view_tv_confirm = null;

    view_tv_switch_root.setOnClickListener(null);
    view_tv_switch_root = null;
  }
}
