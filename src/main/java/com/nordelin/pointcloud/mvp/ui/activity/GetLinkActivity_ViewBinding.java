/*
 * The constructor looks up each annotated view in source, casts it to the field's type and assigns
 * it to target. It also attaches debounced click listeners to tv_copy_all and btn_pay, and both
 * call target.onClick. unbind reverses all of this: it clears the target's fields, removes the two
 * listeners and drops its own references, and it can run only once.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding for the views and clicks of GetLinkActivity; findRequired* throws when an id is missing
 * from the layout or has another type.
 */
public class GetLinkActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the binding as cleared.
   */
  private GetLinkActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for view_btn_pay.
   */
  private View view_tv_copy_all;

  private View view_btn_pay;

  @UiThread
  public GetLinkActivity_ViewBinding(GetLinkActivity target) {
    // Uses the window's decor view as the root, so the ids can be anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetLinkActivity_ViewBinding(final GetLinkActivity target, View source) {
    this.target = target;

    View view;
    target.tlSuffix = Utils.findRequiredViewAsType(source, R.id.tl_suffix, "field 'tlSuffix'", TabLayout.class);
    // tv_copy_all is both a field and a click source, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_copy_all, "field 'tvCopyAll' and method 'onClick'");
    target.tvCopyAll = Utils.castView(view, R.id.tv_copy_all, "field 'tvCopyAll'", TextView.class);
    view_tv_copy_all = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvSitesNum = Utils.findRequiredViewAsType(source, R.id.tv_sites_num, "field 'tvSitesNum'", TextView.class);
    target.rvLinks = Utils.findRequiredViewAsType(source, R.id.rv_links, "field 'rvLinks'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // btn_pay has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    view_btn_pay = view;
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
    GetLinkActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlSuffix = null;
    target.tvCopyAll = null;
    target.tvCost = null;
    target.tvSitesNum = null;
    target.rvLinks = null;
    target.mToolbar = null;

    // Removing the listener stops later clicks from reaching the activity after unbinding.
    view_tv_copy_all.setOnClickListener(null);
    view_tv_copy_all = null;

    view_btn_pay.setOnClickListener(null);
    view_btn_pay = null;
  }
}
