/*
 * Fills CameraFragment's list, refresh, Wi-Fi, file and timer view fields from its inflated layout
 * and routes five clickable views to the fragment's single onClick(View). The constructor runs
 * once the layout is inflated; unbind clears the fields, then detaches the listeners through the
 * views kept here, and may run only once.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * Binds the annotated CameraFragment fields and its click handler to their views. Unbinding is
 * allowed only once.
 */
public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  /**
   * Each clickable view is kept here as well as in the fragment, so unbind can detach its listener
   * after the fragment's fields are nulled; get_file has no fragment field, so this is its only
   * reference.
   */
  private View okButtonView;

  private View getFileView;

  private View clearFileView;

  private View timeButtonView;

  private View wifiCheckView;

  @UiThread
  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView gets it once, then castView type-checks the
    // same instance for the field, and the listener is set on it.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.wifiNameTv = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifiNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_button, "field 'okBtn'", Button.class);
    okButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // one's re-enable has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same onClick, which has to tell them apart by the clicked view's
        // id.
        target.onClick(p0);
      }
    });
    target.fileLayout = Utils.findRequiredViewAsType(source, R.id.file_layout, "field 'fileLayout'", RelativeLayout.class);
    target.wifiLayout = Utils.findRequiredViewAsType(source, R.id.connect_wifi_layout, "field 'wifiLayout'", RelativeLayout.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_check, "field 'wifiCheck' and method 'onClick'");
    target.wifiCheck = Utils.castView(view, R.id.wifi_check, "field 'wifiCheck'", CheckedTextView.class);
    wifiCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_file, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, R.id.clear_file, "field 'clearBtn'", Button.class);
    clearFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeSpinner = Utils.findRequiredViewAsType(source, R.id.time_spinner, "field 'timeSpinner'", Spinner.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_button, "field 'timeBtn' and method 'onClick'");
    target.timeBtn = Utils.castView(view, R.id.time_button, "field 'timeBtn'", Button.class);
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click target: the fragment has no field for get_file, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.get_file, "method 'onClick'");
    getFileView = view;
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
    CameraFragment target = this.target;
    // Nulling target first means a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.wifiNameTv = null;
    target.okBtn = null;
    target.fileLayout = null;
    target.wifiLayout = null;
    target.stateTv = null;
    target.wifiCheck = null;
    target.clearBtn = null;
    target.timeSpinner = null;
    target.timeTv = null;
    target.timeBtn = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // fragment after unbind.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    getFileView.setOnClickListener(null);
    getFileView = null;
    clearFileView.setOnClickListener(null);
    clearFileView = null;
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    wifiCheckView.setOnClickListener(null);
    wifiCheckView = null;
  }
}
