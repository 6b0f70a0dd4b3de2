/*
 * Connects LocThetaFragment to its layout. The constructor looks up six views by id and stores
 * them in the fragment's fields, then wires three clickable views to the fragment's single
 * onClick. unbind reverses this: it clears the fields and removes the click listeners. It must run
 * at most once, and only after the constructor.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.nordelin.pointcloud.widget.cardgallery.SpeedRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * Binds the annotated LocThetaFragment fields and click handler to their views. Unbinding is allowed only once.
 */
public class LocThetaFragment_ViewBinding implements Unbinder {
  private LocThetaFragment target;

  /**
   * Kept only so unbind can detach the listener from this view; addClintView and clintListView are
   * kept for the same reason.
   */
  private View thetaButtonView;

  private View addClintView;

  private View clintListView;

  @UiThread
  public LocThetaFragment_ViewBinding(final LocThetaFragment target, View source) {
    this.target = target;

    View view;
    target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SpeedRecyclerView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvNetworkConnectionState = Utils.findRequiredViewAsType(source, R.id.tv_network_connection_state, "field 'tvNetworkConnectionState'", TextView.class);
    target.tvComputerWifiState = Utils.findRequiredViewAsType(source, R.id.tv_computer_wifi_state, "field 'tvComputerWifiState'", TextView.class);
    // The description string names the handler and appears in the exception text when the id is
    // not found.
    view = Utils.findRequiredView(source, R.id.theta_button, "method 'onClick'");
    thetaButtonView = view;
    // All three listeners forward to the same target.onClick, so that method has to tell the views
    // apart, for example by view id. The debouncing base drops a repeat click that arrives before
    // the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_clint, "method 'onClick'");
    addClintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clint_list, "method 'onClick'");
    clintListView = view;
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
    LocThetaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a second unbind throw at the check
    // above.
    this.target = null;

    target.mFloatingActionMenu = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvFileName = null;
    target.tvNetworkConnectionState = null;
    target.tvComputerWifiState = null;
    // Removing the listener drops the anonymous class's captured reference to the fragment, so the
    // view no longer holds it.
    thetaButtonView.setOnClickListener(null);
    thetaButtonView = null;
    addClintView.setOnClickListener(null);
    addClintView = null;
    clintListView.setOnClickListener(null);
    clintListView = null;
  }
}
