/*
 * Binds the eight views of a DownFaroAdapter.DownFaroHolder: the constructor finds each one by id
 * in the item view and assigns it to the matching holder field, and unbind nulls those fields
 * again. A missing id or a view of the wrong type makes the lookup throw, and the message names
 * the field.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

public class DownFaroAdapter$DownFaroHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind.
   */
  private DownFaroAdapter.DownFaroHolder target;

  @UiThread
  public DownFaroAdapter$DownFaroHolder_ViewBinding(DownFaroAdapter.DownFaroHolder target,
      View source) {
    this.target = target;

    // All eight views must be present in the item layout the adapter inflates, or binding stops at
    // the first one missing.
    target.downStateTv = Utils.findRequiredViewAsType(source, R.id.down_tvProgress, "field 'downStateTv'", TextView.class);
    target.upStateTv = Utils.findRequiredViewAsType(source, R.id.up_tvProgress, "field 'upStateTv'", TextView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mFileName'", TextView.class);
    target.downFinish = Utils.findRequiredViewAsType(source, R.id.down_finish, "field 'downFinish'", TextView.class);
    target.upFinish = Utils.findRequiredViewAsType(source, R.id.up_finish, "field 'upFinish'", TextView.class);
    target.upProgress = Utils.findRequiredViewAsType(source, R.id.up_pbProgress, "field 'upProgress'", ProgressBar.class);
    target.downProgress = Utils.findRequiredViewAsType(source, R.id.down_pbProgress, "field 'downProgress'", ProgressBar.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifiName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownFaroAdapter.DownFaroHolder target = this.target;
    // A repeated unbind throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so nothing here keeps the holder alive.
    this.target = null;

    target.downStateTv = null;
    target.upStateTv = null;
    target.mFileName = null;
    target.downFinish = null;
    target.upFinish = null;
    target.upProgress = null;
    target.downProgress = null;
    target.wifiName = null;
  }
}
