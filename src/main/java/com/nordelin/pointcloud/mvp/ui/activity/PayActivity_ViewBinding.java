/*
 * Binds PayActivity's toolbar, fee and site-count views into its fields and routes both pay
 * buttons to the single target.onClick, which must tell them apart by view id. btn_pay and
 * btn_extra_pay have no activity fields, so their views are held here only to clear their
 * listeners in unbind. unbind nulls the fields, then detaches both listeners. It works once, since
 * target is nulled first.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding for the views and clicks of PayActivity; findRequired* throws when an id is missing
 * from the layout or has another type.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Held only so unbind can remove the click listener, which captures target.
   */
  private View view_btn_pay;

  private View view_btn_extra_pay;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.rlCalculateFee = Utils.findRequiredViewAsType(source, R.id.rl_calculate_fee, "field 'rlCalculateFee'", RelativeLayout.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvSitesNum = Utils.findRequiredViewAsType(source, R.id.tv_sites_num, "field 'tvSitesNum'", TextView.class);
    target.etExtraSitesNum = Utils.findRequiredViewAsType(source, R.id.et_extra_sites_num, "field 'etExtraSitesNum'", EditText.class);
    target.tvExtraCost = Utils.findRequiredViewAsType(source, R.id.tv_extra_cost, "field 'tvExtraCost'", TextView.class);
    target.llPaid = Utils.findRequiredViewAsType(source, R.id.ll_paid, "field 'llPaid'", LinearLayout.class);
    // Found without a cast. The description names only the method, since the activity has no field
    // for this button.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view_btn_pay = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_extra_pay, "method 'onClick'");
    view_btn_extra_pay = view;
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
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rlCalculateFee = null;
    target.tvCost = null;
    target.tvSitesNum = null;
    target.etExtraSitesNum = null;
    target.tvExtraCost = null;
    target.llPaid = null;

    // Unless it is removed, the listener keeps a reference to the activity through target after
    // unbind.
    view_btn_pay.setOnClickListener(null);
    view_btn_pay = null;

    view_btn_extra_pay.setOnClickListener(null);
    view_btn_extra_pay = null;
  }
}
