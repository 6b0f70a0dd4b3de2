/*
 * Fills DownloadCameraFragment's refresh layout, list and up, down and ok button fields from its
 * inflated layout, and sends every button click to the fragment's one onClick(View). The button
 * views are also kept here so unbind can detach their listeners after the fragment's fields are
 * cleared. Construct after inflation; unbind only once.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * Binds the annotated DownloadCameraFragment fields and click handler to their views. Unbinding is allowed only once.
 */
public class DownloadCameraFragment_ViewBinding implements Unbinder {
  private DownloadCameraFragment target;

  private View upButtonView;

  private View downButtonView;

  private View okButtonView;

  @UiThread
  public DownloadCameraFragment_ViewBinding(final DownloadCameraFragment target, View source) {
    this.target = target;

    // Reused per button: the one looked-up instance fills the field after castView's type check
    // and receives the listener.
    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.up_button, "field 'upBtn' and method 'onClick'");
    target.upBtn = Utils.castView(view, R.id.up_button, "field 'upBtn'", Button.class);
    upButtonView = view;
    // Debouncing drops a second click that arrives before the first one's re-enable has run on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share this handler, so onClick must branch on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_button, "field 'downBtn' and method 'onClick'");
    target.downBtn = Utils.castView(view, R.id.down_button, "field 'downBtn'", Button.class);
    downButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okBtn' and method 'onClick'");
    target.okBtn = Utils.castView(view, R.id.ok_button, "field 'okBtn'", Button.class);
    okButtonView = view;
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
    DownloadCameraFragment target = this.target;
    // Nulling target first means a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.downBtn = null;
    target.upBtn = null;
    target.okBtn = null;
    // The listeners capture target; removing them stops the buttons from keeping the fragment
    // reachable.
    upButtonView.setOnClickListener(null);
    upButtonView = null;
    downButtonView.setOnClickListener(null);
    downButtonView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
