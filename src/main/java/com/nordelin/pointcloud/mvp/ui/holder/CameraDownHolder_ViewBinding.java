/*
 * Attaches CameraDownHolder's thumbnail image, name text and progress bar to the views under
 * source, and releases them on unbind.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * findRequiredViewAsType throws if a view id is missing from the layout or has another type.
 */
public class CameraDownHolder_ViewBinding implements Unbinder {
  private CameraDownHolder target;

  @UiThread
  public CameraDownHolder_ViewBinding(CameraDownHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'mImageView'", ImageView.class);
    target.mimgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'mimgName'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraDownHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared here, a second unbind stops at the null check above with an
    // IllegalStateException.
    this.target = null;

    target.mImageView = null;
    target.mimgName = null;
    target.mProgressBar = null;
  }
}
