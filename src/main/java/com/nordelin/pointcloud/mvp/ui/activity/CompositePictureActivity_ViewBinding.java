/*
 * Connects CompositePictureActivity's annotated fields to the views found under a root view and
 * routes the montage, canvas and add-picture taps to its clicks method. Each lookup names the
 * field or method, so a missing or mistyped view fails with a message that says which binding
 * broke. unbind clears the fields and the listeners, and it may be called only once.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.CompositePictureView;

public class CompositePictureActivity_ViewBinding implements Unbinder {
  private CompositePictureActivity target;

  private View tvMontageView;
  private View tvCanvasView;
  private View tvAddPictureView;

  @UiThread
  public CompositePictureActivity_ViewBinding(CompositePictureActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompositePictureActivity_ViewBinding(final CompositePictureActivity target, View source) {
    this.target = target;

    View view;
    target.mCPView = Utils.findRequiredViewAsType(source, R.id.compositePictureView, "field 'mCPView'", CompositePictureView.class);
    view = Utils.findRequiredView(source, R.id.tv_canvas, "field 'canvasTv' and method 'clicks'");
    target.canvasTv = Utils.castView(view, R.id.tv_canvas, "field 'canvasTv'", TextView.class);
    tvCanvasView = view;
    // The debouncing listener drops a tap that arrives while a previous one is still being
    // handled, so a double tap calls clicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_montage, "method 'clicks'");
    tvMontageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addPicture, "method 'clicks'");
    tvAddPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // Kept in the same order as the BindViews ids, up, left, right, down, which buttonListen
    // indexes by.
    target.mButtons = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.up_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.right_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.down_button, "field 'mButtons'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositePictureActivity target = this.target;
    // A second call throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCPView = null;
    target.canvasTv = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mButtons = null;

    // Clears the click listeners so the views no longer hold a reference to the activity.
    tvCanvasView.setOnClickListener(null);
    tvCanvasView = null;
    tvMontageView.setOnClickListener(null);
    tvMontageView = null;
    tvAddPictureView.setOnClickListener(null);
    tvAddPictureView = null;
  }
}
