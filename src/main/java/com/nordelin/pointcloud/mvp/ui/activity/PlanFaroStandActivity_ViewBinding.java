/*
 * Connects PlanFaroStandActivity's view fields and its onClick handler to views in the activity's
 * layout. The one-argument constructor searches the window's decor view, and every lookup is
 * required, so a missing id throws during binding. Three views send clicks to onClick through a
 * debouncing listener and are kept in fields so unbind can detach them. unbind nulls the
 * activity's bound fields and may run only once.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.FaroStandPictureView;
import com.nordelin.pointcloud.custom.RLoopRecyclerView;

public class PlanFaroStandActivity_ViewBinding implements Unbinder {
  private PlanFaroStandActivity target;

  private View view2131820761;

  private View view2131820760;

  private View view2131820762;

  @UiThread
  public PlanFaroStandActivity_ViewBinding(PlanFaroStandActivity target) {
    // The window's decor view is the root that every id is looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanFaroStandActivity_ViewBinding(PlanFaroStandActivity target, View source) {
    this.target = target;

    View view;
    target.mCPView = Utils.findRequiredViewAsType(source, R.id.compositePictureView, "field 'mCPView'", FaroStandPictureView.class);
    // One lookup serves both the canvasTv field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_canvas, "field 'canvasTv' and method 'onClick'");
    target.canvasTv = Utils.castView(view, R.id.tv_canvas, "field 'canvasTv'", TextView.class);
    view2131820761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoopRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mLoopRecyclerView'", RLoopRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_montage, "method 'onClick'");
    view2131820760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addPicture, "method 'onClick'");
    view2131820762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The array is built in the order up, left, right, down, which matches the indexes that
    // buttonListen uses.
    target.mButtons = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.up_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.right_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.down_button, "field 'mButtons'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanFaroStandActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCPView = null;
    target.canvasTv = null;
    target.mToolbar = null;
    target.mLoopRecyclerView = null;
    target.mButtons = null;

    // Removing the listeners drops their references to the activity.
    view2131820761.setOnClickListener(null);
    view2131820761 = null;
    view2131820760.setOnClickListener(null);
    view2131820760 = null;
    view2131820762.setOnClickListener(null);
    view2131820762 = null;
  }
}
