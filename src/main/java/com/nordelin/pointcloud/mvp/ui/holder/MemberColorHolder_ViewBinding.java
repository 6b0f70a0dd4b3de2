/*
 * Binds MemberColorHolder's one text view, found under the id text, and drops it on unbind.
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
 * Looks up the text view by id. A missing view or a view of another type throws at bind time.
 */
public class MemberColorHolder_ViewBinding implements Unbinder {
  private MemberColorHolder target;

  @UiThread
  public MemberColorHolder_ViewBinding(MemberColorHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberColorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind reaches the null check with target cleared and throws.
    this.target = null;

    target.mTextView = null;
  }
}
