/*
 * Connects CameraHolder's two TextView fields to the row's views by id and clears them again on
 * unbind.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

public class CameraHolder_ViewBinding implements Unbinder {
  private CameraHolder target;

  @UiThread
  public CameraHolder_ViewBinding(CameraHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.tv_file_state, "field 'stateTv'", TextView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraHolder target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateTv = null;
    target.mFileName = null;
  }
}
