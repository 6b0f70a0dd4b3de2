/*
 * Wires EditMemberHolder's name text, check box and enclosing relative layout to one row's views,
 * and clears all three on unbind.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding for EditMemberHolder: finds its bound views.
 */
public class EditMemberHolder_ViewBinding implements Unbinder {
  private EditMemberHolder target;

  @UiThread
  public EditMemberHolder_ViewBinding(final EditMemberHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the null check catch a repeat call.
    this.target = null;

    target.nameTv = null;
    target.mCheckBox = null;
    target.mLayout = null;
  }
}
