/*
 * The constructor fills the activity's five bound fields from the source view, and unbind nulls
 * them so the binding no longer reaches the views. No listeners are set, since clicks are wired in
 * the activity itself. unbind may be called only once: target is cleared before the fields, and a
 * second call finds it null and throws.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding for the views of OrderDetailAssignedActivity; findRequired* throws when an
 * id is missing from the layout or has another type.
 */
public class OrderDetailAssignedActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind.
   */
  private OrderDetailAssignedActivity target;

  @UiThread
  public OrderDetailAssignedActivity_ViewBinding(OrderDetailAssignedActivity target) {
    // Searches the whole window view tree through the decor view, so the ids must belong to the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailAssignedActivity_ViewBinding(OrderDetailAssignedActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvDemandSituation = Utils.findRequiredViewAsType(source, R.id.tv_demand_situation, "field 'tvDemandSituation'", TextView.class);
    target.tvCurrentStatus = Utils.findRequiredViewAsType(source, R.id.tv_current_status, "field 'tvCurrentStatus'", TextView.class);
    target.llCosts = Utils.findRequiredViewAsType(source, R.id.ll_costs, "field 'llCosts'", LinearLayout.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAssignedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvDemandSituation = null;
    target.tvCurrentStatus = null;
    target.llCosts = null;
    target.btnComplete = null;
  }
}
