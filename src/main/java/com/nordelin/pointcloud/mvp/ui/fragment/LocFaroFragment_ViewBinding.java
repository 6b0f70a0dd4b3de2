/*
 * Fills LocFaroFragment's refresh layout, Wi-Fi and network state views and file-name text from
 * its inflated layout, and routes three clickable views to the fragment's single onClick(View).
 * Those three views are kept here so unbind can remove their listeners after clearing the
 * fragment's fields. Construct after inflation; unbind may run only once.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * Binds the annotated LocFaroFragment fields and click handler to their views. Unbinding is allowed only once.
 */
public class LocFaroFragment_ViewBinding implements Unbinder {
  private LocFaroFragment target;

  /**
   * The auto-scan button has no fragment field, so this is the only reference through which unbind
   * can detach its listener.
   */
  private View autoScanButtonView;

  private View ivOpenPointCloudView;

  private View ivNetworkConnectionStateView;

  @UiThread
  public LocFaroFragment_ViewBinding(final LocFaroFragment target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvComputerWifiState = Utils.findRequiredViewAsType(source, R.id.tv_computer_wifi_state, "field 'tvComputerWifiState'", TextView.class);
    target.tvNetworkConnectionState = Utils.findRequiredViewAsType(source, R.id.tv_network_connection_state, "field 'tvNetworkConnectionState'", TextView.class);
    target.ivComputerWifiState = Utils.findRequiredViewAsType(source, R.id.iv_computer_wifi_state, "field 'ivComputerWifiState'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    // Only a click target, so the view is found without a type check; the other two clickable
    // views are also cast into fragment fields.
    view = Utils.findRequiredView(source, R.id.auto_scan_button, "method 'onClick'");
    autoScanButtonView = view;
    // Debouncing ignores a click that arrives before the previous one's re-enable has run on the
    // main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler, so onClick must tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_point_cloud, "field 'ivOpenPointCloud' and method 'onClick'");
    target.ivOpenPointCloud = Utils.castView(view, R.id.iv_open_point_cloud, "field 'ivOpenPointCloud'", ImageView.class);
    ivOpenPointCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The network-state icon is both displayed state and a click target; the field and the
    // listener use the same view instance.
    view = Utils.findRequiredView(source, R.id.iv_network_connection_state, "field 'ivNetworkConnectionState' and method 'onClick'");
    target.ivNetworkConnectionState = Utils.castView(view, R.id.iv_network_connection_state, "field 'ivNetworkConnectionState'", ImageView.class);
    ivNetworkConnectionStateView = view;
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
    LocFaroFragment target = this.target;
    // Nulling target first means a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOpenPointCloud = null;
    target.mSwipeRefreshLayout = null;
    target.tvComputerWifiState = null;
    target.tvNetworkConnectionState = null;
    target.ivNetworkConnectionState = null;
    target.ivComputerWifiState = null;
    target.tvFileName = null;
    // The listeners capture target; removing them keeps the views from holding the fragment after
    // unbind.
    autoScanButtonView.setOnClickListener(null);
    autoScanButtonView = null;
    ivOpenPointCloudView.setOnClickListener(null);
    ivOpenPointCloudView = null;
    ivNetworkConnectionStateView.setOnClickListener(null);
    ivNetworkConnectionStateView = null;
  }
}
