/*
 * Binds the single file name text of FaroListHolder and clears it on unbind.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * Binds the annotated FaroListHolder fields to their views. Unbinding is allowed only once.
 */
public class FaroListHolder_ViewBinding implements Unbinder {
  private FaroListHolder target;

  @UiThread
  public FaroListHolder_ViewBinding(FaroListHolder target, View source) {
    this.target = target;

    target.mFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaroListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws at the check above, because target is already null when it runs.
    this.target = null;

    target.mFileName = null;
  }
}
