/*
 * Binds a DrawXyNewActivity to its layout. Views are looked up by id under a root, cast to the
 * field types and stored in the activity. The ok, cut-edge and drag-parent views get debounced
 * listeners that all call the activity's onClick(View), which switches on the view id. The binding
 * keeps references to those three clickable views so unbind can detach their listeners. unbind
 * nulls every view field it set and throws if called a second time.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.widget.CropPicView;

public class DrawXyNewActivity_ViewBinding implements Unbinder {
  private DrawXyNewActivity target;

  private View ctvDragParentView;

  private View ctvCutEdgeView;

  private View okImgView;

  @UiThread
  public DrawXyNewActivity_ViewBinding(DrawXyNewActivity target) {
    // Uses the decor view as the root, so the activity's content must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawXyNewActivity_ViewBinding(final DrawXyNewActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.pxText = Utils.findRequiredViewAsType(source, R.id.px_num, "field 'pxText'", TextView.class);
    target.whText = Utils.findRequiredViewAsType(source, R.id.wh_num, "field 'whText'", TextView.class);
    target.colorSpinner = Utils.findRequiredViewAsType(source, R.id.color_spinner, "field 'colorSpinner'", Spinner.class);
    target.pxSpinner = Utils.findRequiredViewAsType(source, R.id.px_spinner, "field 'pxSpinner'", Spinner.class);
    // Drag-parent and cut-edge are both stored as fields and given listeners, so one lookup serves
    // both, and castView checks the CheckedTextView type.
    view = Utils.findRequiredView(source, R.id.ctv_drag_parent, "field 'ctvDragParent' and method 'onClick'");
    target.ctvDragParent = Utils.castView(view, R.id.ctv_drag_parent, "field 'ctvDragParent'", CheckedTextView.class);
    ctvDragParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctv_cut_edge, "field 'ctvCutEdge' and method 'onClick'");
    target.ctvCutEdge = Utils.castView(view, R.id.ctv_cut_edge, "field 'ctvCutEdge'", CheckedTextView.class);
    ctvCutEdgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCropPicView = Utils.findRequiredViewAsType(source, R.id.crop_pic_view, "field 'mCropPicView'", CropPicView.class);
    // ok_img is only given a listener and is never stored in the activity, so only this binding
    // holds a reference to it.
    view = Utils.findRequiredView(source, R.id.ok_img, "method 'onClick'");
    okImgView = view;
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
    DrawXyNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.pxText = null;
    target.whText = null;
    target.colorSpinner = null;
    target.pxSpinner = null;
    target.ctvDragParent = null;
    target.ctvCutEdge = null;
    target.mCropPicView = null;

    // Listeners are removed before the references are dropped, so no click reaches the released
    // activity.
    ctvDragParentView.setOnClickListener(null);
    ctvDragParentView = null;
    ctvCutEdgeView.setOnClickListener(null);
    ctvCutEdgeView = null;
    okImgView.setOnClickListener(null);
    okImgView = null;
  }
}
