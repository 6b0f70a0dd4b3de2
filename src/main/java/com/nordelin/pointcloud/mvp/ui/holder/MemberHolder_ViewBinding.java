/*
 * Binds MemberHolder's color circle (a CircleView), name text and row layout, and clears them on
 * unbind.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.CircleView;

/**
 * ButterKnife binding for MemberHolder: finds its bound views.
 */
public class MemberHolder_ViewBinding implements Unbinder {
  private MemberHolder target;

  @UiThread
  public MemberHolder_ViewBinding(final MemberHolder target, View source) {
    this.target = target;

    target.colorView = Utils.findRequiredViewAsType(source, R.id.color, "field 'colorView'", CircleView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes a repeated unbind throw.
    this.target = null;

    target.colorView = null;
    target.nameTv = null;
    target.layout = null;
  }
}
