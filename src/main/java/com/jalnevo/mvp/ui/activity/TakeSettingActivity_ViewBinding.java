/*
 * Links TakeSettingActivity's four annotated view fields and its clicks handler to the views under
 * a given root, and undoes those links in unbind. The one-argument constructor uses the activity's
 * window decor view as the root. findRequiredViewAsType fails if a view is missing or of another
 * type.
 */
package com.jalnevo.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

public class TakeSettingActivity_ViewBinding implements Unbinder {
  private TakeSettingActivity target;

  private View imgSizeLayoutView;

  @UiThread
  public TakeSettingActivity_ViewBinding(TakeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeSettingActivity_ViewBinding(final TakeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.residualText = Utils.findRequiredViewAsType(source, R.id.residual_num_text, "field 'residualText'", TextView.class);
    target.batteryPowerImg = Utils.findRequiredViewAsType(source, R.id.battery_power_img, "field 'batteryPowerImg'", ImageView.class);
    target.imgSizeText = Utils.findRequiredViewAsType(source, R.id.img_size_text, "field 'imgSizeText'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_size_layout, "method 'clicks'");
    imgSizeLayoutView = view;
    // Clicks pass through DebouncingOnClickListener, which drops a rapid repeat tap before
    // forwarding to clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeSettingActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.residualText = null;
    target.batteryPowerImg = null;
    target.imgSizeText = null;
    target.levelTv = null;

    // Clearing the listener stops the layout view from calling back into the activity after
    // unbinding.
    imgSizeLayoutView.setOnClickListener(null);
    imgSizeLayoutView = null;
  }
}
