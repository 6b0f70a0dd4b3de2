/*
 * Connects ImgPlanHolder's image view and CheckView to the row's views by id and nulls both on
 * unbind; a missing or wrongly typed view fails when the binding is constructed.
 */
package com.nordelin.pointcloud.mvp.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.CheckView;

public class ImgPlanHolder_ViewBinding implements Unbinder {
  private ImgPlanHolder target;

  @UiThread
  public ImgPlanHolder_ViewBinding(ImgPlanHolder target, View source) {
    this.target = target;

    target.planImg = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'planImg'", ImageView.class);
    target.mCheckView = Utils.findRequiredViewAsType(source, R.id.checkview, "field 'mCheckView'", CheckView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgPlanHolder target = this.target;
    // Clearing target before the fields makes the binding single-use, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.planImg = null;
    target.mCheckView = null;
  }
}
