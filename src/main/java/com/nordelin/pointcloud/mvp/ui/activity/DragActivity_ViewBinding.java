/*
 * Wires a DragActivity to its layout. The constructor finds each required view under a root view
 * and stores typed references in the activity's fields. Clicks on seven views are routed to the
 * activity's single clicks(View) method. The binding keeps its own reference to every clickable
 * view so that unbind can detach their listeners, and unbind then nulls the activity's view
 * fields. It must be built once the activity's content is in place, and it can be unbound only
 * once, because a second unbind throws.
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
import com.nordelin.pointcloud.custom.DrawingView;

public class DragActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private DragActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other View fields below serve
   * the same purpose for their views.
   */
  private View tvCanvasView;

  private View tvMontageView;

  private View upButtonView;

  private View leftButtonView;

  private View rightButtonView;

  private View downButtonView;

  private View tvAddPictureView;

  @UiThread
  public DragActivity_ViewBinding(DragActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity hierarchy and
    // the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DragActivity_ViewBinding(final DragActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has the wrong type, and the
    // message names the field or method that needed it.
    target.mDrawingView = Utils.findRequiredViewAsType(source, R.id.drawing_view, "field 'mDrawingView'", DrawingView.class);
    view = Utils.findRequiredView(source, R.id.tv_canvas, "field 'canvasTv' and method 'clicks'");
    target.canvasTv = Utils.castView(view, R.id.tv_canvas, "field 'canvasTv'", TextView.class);
    tvCanvasView = view;
    // The debouncing listener ignores further clicks until the current one has been handed off, so
    // a quick double tap calls clicks only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_montage, "method 'clicks'");
    tvMontageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_button, "method 'clicks'");
    upButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'clicks'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'clicks'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_button, "method 'clicks'");
    downButtonView = view;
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
    // The four direction buttons are looked up a second time and collected in up, left, right,
    // down order. They are the same views that got click listeners above.
    target.mButtons = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.up_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.right_button, "field 'mButtons'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.down_button, "field 'mButtons'", Button.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    DragActivity target = this.target;
    // A second unbind is rejected here before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawingView = null;
    target.canvasTv = null;
    target.mToolbar = null;
    target.mButtons = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // released activity.
    tvCanvasView.setOnClickListener(null);
    tvCanvasView = null;
    tvMontageView.setOnClickListener(null);
    tvMontageView = null;
    upButtonView.setOnClickListener(null);
    upButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    downButtonView.setOnClickListener(null);
    downButtonView = null;
    tvAddPictureView.setOnClickListener(null);
    tvAddPictureView = null;
  }
}
