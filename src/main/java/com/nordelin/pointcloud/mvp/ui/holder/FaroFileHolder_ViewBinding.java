/*
 * Gives FaroFileHolder its avatar image and its file name and file type text views from one row,
 * and nulls them on unbind.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * Binds the annotated FaroFileHolder fields to their views. Unbinding is allowed only once.
 */
public class FaroFileHolder_ViewBinding implements Unbinder {
  private FaroFileHolder target;

  @UiThread
  public FaroFileHolder_ViewBinding(FaroFileHolder target, View source) {
    this.target = target;

    target.mAvater = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvater'", ImageView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mFileName'", TextView.class);
    target.mFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'mFileType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaroFileHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the holder's three view fields are null, so code that runs on the holder later
    // must not use them.
    this.target = null;

    target.mAvater = null;
    target.mFileName = null;
    target.mFileType = null;
  }
}
