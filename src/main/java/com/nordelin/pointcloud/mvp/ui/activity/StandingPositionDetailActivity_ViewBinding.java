package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.widget.cardgallery.SpeedRecyclerView;

/**
 * Binds the views of StandingPositionDetailActivity and routes their clicks to target.onClick; unbind undoes every
 * assignment and listener set here.
 */
public class StandingPositionDetailActivity_ViewBinding implements Unbinder {
  private StandingPositionDetailActivity target;

  private View downImgView;

  private View toolbarView;

  private View bindFlsImgView;

  private View autoScanButtonView;

  private View rlFaroMacView;

  private View rlThetaMacView;

  private View btnManualTakePicView;

  @UiThread
  public StandingPositionDetailActivity_ViewBinding(StandingPositionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandingPositionDetailActivity_ViewBinding(final StandingPositionDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar' and method 'onClick'");
    target.mToolbar = Utils.castView(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    toolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFaroState = Utils.findRequiredViewAsType(source, R.id.tv_faro_state, "field 'mTvFaroState'", TextView.class);
    target.mTvThetaState = Utils.findRequiredViewAsType(source, R.id.tv_theta_state, "field 'mTvThetaState'", TextView.class);
    target.mTvFaroMac = Utils.findRequiredViewAsType(source, R.id.tv_faro_mac, "field 'mTvFaroMac'", TextView.class);
    target.mTvThetaMac = Utils.findRequiredViewAsType(source, R.id.tv_theta_mac, "field 'mTvThetaMac'", TextView.class);
    target.mTvFaroFileName = Utils.findRequiredViewAsType(source, R.id.tv_faro_file_name, "field 'mTvFaroFileName'", TextView.class);
    target.mTvThetaFileName = Utils.findRequiredViewAsType(source, R.id.tv_theta_file_name, "field 'mTvThetaFileName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SpeedRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.down_img, "method 'onClick'");
    downImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_fls_img, "method 'onClick'");
    bindFlsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_scan_button, "method 'onClick'");
    autoScanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faro_mac, "method 'onClick'");
    rlFaroMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_theta_mac, "method 'onClick'");
    rlThetaMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manual_take_pic, "method 'onClick'");
    btnManualTakePicView = view;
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
    StandingPositionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvFaroState = null;
    target.mTvThetaState = null;
    target.mTvFaroMac = null;
    target.mTvThetaMac = null;
    target.mTvFaroFileName = null;
    target.mTvThetaFileName = null;
    target.mRecyclerView = null;

    downImgView.setOnClickListener(null);
    downImgView = null;
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    bindFlsImgView.setOnClickListener(null);
    bindFlsImgView = null;
    autoScanButtonView.setOnClickListener(null);
    autoScanButtonView = null;
    rlFaroMacView.setOnClickListener(null);
    rlFaroMacView = null;
    rlThetaMacView.setOnClickListener(null);
    rlThetaMacView = null;
    btnManualTakePicView.setOnClickListener(null);
    btnManualTakePicView = null;
  }
}
