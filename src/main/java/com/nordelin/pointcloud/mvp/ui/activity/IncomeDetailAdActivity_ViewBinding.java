/*
 * The constructor looks up eight views in source, casts each to its field's type and assigns them
 * to target; unbind sets those fields back to null. No click listener is attached here, so unbind
 * has no listener to remove.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding of IncomeDetailAdActivity: looks up its bound views and wires its clicks.
 */
public class IncomeDetailAdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is in place; unbind clears it first so that a repeated call is
   * detected.
   */
  private IncomeDetailAdActivity target;

  @UiThread
  public IncomeDetailAdActivity_ViewBinding(IncomeDetailAdActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailAdActivity_ViewBinding(final IncomeDetailAdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the field name is
    // in the message; when a lookup fails, the fields assigned before it stay set.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvLaunchTime = Utils.findRequiredViewAsType(source, R.id.tv_launch_time, "field 'tvLaunchTime'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailAdActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.btnBack = null;
    target.tvName = null;
    target.tvIncome = null;
    target.tvPosition = null;
    target.tvLaunchTime = null;
    target.tvTradeNo = null;
    target.tvTime = null;
    target.tvDetail = null;
  }
}
