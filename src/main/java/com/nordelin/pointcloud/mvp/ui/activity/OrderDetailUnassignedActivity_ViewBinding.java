/*
 * Fills four fields of OrderDetailUnassignedActivity from the source view and nulls them in
 * unbind. No click listeners are set here, so unbind has none to remove. Clearing target first
 * makes a second unbind throw IllegalStateException.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding for the views of OrderDetailUnassignedActivity; findRequired* throws when an
 * id is missing from the layout or has another type.
 */
public class OrderDetailUnassignedActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; becoming null marks the binding as released.
   */
  private OrderDetailUnassignedActivity target;

  @UiThread
  public OrderDetailUnassignedActivity_ViewBinding(OrderDetailUnassignedActivity target) {
    // Uses the decor view, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailUnassignedActivity_ViewBinding(OrderDetailUnassignedActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvDemandSituation = Utils.findRequiredViewAsType(source, R.id.tv_demand_situation, "field 'tvDemandSituation'", TextView.class);
    target.tvCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tvCurrentStatus'", TextView.class);
    target.btnGrab = Utils.findRequiredViewAsType(source, R.id.btn_grab, "field 'btnGrab'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailUnassignedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvDemandSituation = null;
    target.tvCurrentStatus = null;
    target.btnGrab = null;
  }
}
