/*
 * Assigns the tab strip, back button and view pager of AssignedOrdersActivity from its layout,
 * with no click listeners. unbind clears those three fields again.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.widget.PagerSlidingTabStrip;

/**
 * ButterKnife binding for the tab strip, back button and pager of AssignedOrdersActivity;
 * findRequired* throws when an id is missing from the layout or has another type.
 */
public class AssignedOrdersActivity_ViewBinding implements Unbinder {
  private AssignedOrdersActivity target;

  @UiThread
  public AssignedOrdersActivity_ViewBinding(AssignedOrdersActivity target) {
    // Searches the decor view of the activity's window, which covers everything in its content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignedOrdersActivity_ViewBinding(AssignedOrdersActivity target, View source) {
    this.target = target;

    target.sliderTabTop = Utils.findRequiredViewAsType(source, R.id.slider_tab_top, "field 'sliderTabTop'", PagerSlidingTabStrip.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // The field viewPager is bound to the id vp_fragment, not to an id matching its name.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignedOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail at the check above
    // rather than touch the activity twice.
    this.target = null;

    target.sliderTabTop = null;
    target.btnBack = null;
    target.viewPager = null;
  }
}
