/*
 * Binds the toolbar of DataTransmissionActivity and routes taps on the iv_refresh and
 * iv_load_fls_from_usb icons to its onClick. The two icons are not activity fields; this binding
 * keeps them itself. That lets unbind clear the toolbar field and then remove both listeners.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding for the views and clicks of DataTransmissionActivity; findRequired* throws when an id is missing
 * from the layout or has another type.
 */
public class DataTransmissionActivity_ViewBinding implements Unbinder {
  private DataTransmissionActivity target;

  private View view_iv_refresh;

  private View view_iv_load_fls_from_usb;

  @UiThread
  public DataTransmissionActivity_ViewBinding(DataTransmissionActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataTransmissionActivity_ViewBinding(final DataTransmissionActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // No field receives iv_refresh, so only its presence is checked, not its type.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    view_iv_refresh = view;
    // The debouncing listener passes the tapped view to onClick, which tells the two icons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_load_fls_from_usb, "method 'onClick'");
    view_iv_load_fls_from_usb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataTransmissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on a repeated unbind fails the null check above.
    this.target = null;

    target.toolbar = null;

    // Clearing the listener also drops the anonymous class that holds the activity.
    view_iv_refresh.setOnClickListener(null);
    view_iv_refresh = null;

    view_iv_load_fls_from_usb.setOnClickListener(null);
    view_iv_load_fls_from_usb = null;
  }
}
