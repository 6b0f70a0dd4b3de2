/*
 * Wires the create-project screen: it assigns eleven view fields of CreateProjectV2Activity and
 * gives nine views a debouncing listener that forwards the tapped view to the single onClick.
 * Seven views are both fields and click targets, two tip icons are click targets only, and four
 * are fields only. Every clickable view is also kept in a private field here. That lets unbind
 * null the activity fields first and then detach each listener.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.widget.PlanSourceTabBar;

/**
 * Binds the views of CreateProjectV2Activity and routes their clicks to target.onClick; unbind undoes every
 * assignment and listener set here.
 */
public class CreateProjectV2Activity_ViewBinding implements Unbinder {
  private CreateProjectV2Activity target;

  /**
   * These nine fields hold the click-target views so unbind can still reach them after the
   * activity's fields are cleared; ivTipsScannerView and ivTipsImportView have no activity field
   * at all.
   */
  private View ivCreateView;

  private View llModeScannerView;

  private View tvTipsScannerView;

  private View ivTipsScannerView;

  private View llModeImportView;

  private View tvTipsImportView;

  private View ivTipsImportView;

  private View ivPlanView;

  private View tvConfirmView;

  @UiThread
  public CreateProjectV2Activity_ViewBinding(CreateProjectV2Activity target) {
    // Defaults the search root to the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateProjectV2Activity_ViewBinding(final CreateProjectV2Activity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // For views that are both a field and a click target, findRequiredView finds the view once and
    // castView checks its type, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_create, "field 'ivCreate' and method 'onClick'");
    // castView throws if iv_create is not an ImageView, before any listener is set on it.
    target.ivCreate = Utils.castView(view, R.id.iv_create, "field 'ivCreate'", ImageView.class);
    ivCreateView = view;
    // Each anonymous listener captures the final target; the debouncing base ignores taps that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mode_scanner, "field 'llModeScanner' and method 'onClick'");
    target.llModeScanner = Utils.castView(view, R.id.ll_mode_scanner, "field 'llModeScanner'", LinearLayout.class);
    llModeScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_scanner, "field 'tvTipsScanner' and method 'onClick'");
    target.tvTipsScanner = Utils.castView(view, R.id.tv_tips_scanner, "field 'tvTipsScanner'", TextView.class);
    tvTipsScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mode_import, "field 'llModeImport' and method 'onClick'");
    target.llModeImport = Utils.castView(view, R.id.ll_mode_import, "field 'llModeImport'", LinearLayout.class);
    llModeImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tips_import, "field 'tvTipsImport' and method 'onClick'");
    target.tvTipsImport = Utils.castView(view, R.id.tv_tips_import, "field 'tvTipsImport'", TextView.class);
    tvTipsImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // planSourceTabBar is bound to the id tabBar and gets no listener here.
    target.planSourceTabBar = Utils.findRequiredViewAsType(source, R.id.tabBar, "field 'planSourceTabBar'", PlanSourceTabBar.class);
    view = Utils.findRequiredView(source, R.id.iv_plan, "field 'ivPlan' and method 'onClick'");
    target.ivPlan = Utils.castView(view, R.id.iv_plan, "field 'ivPlan'", ImageView.class);
    ivPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The project name input gets no listener; of this group only the confirm text below reacts to
    // taps.
    target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two tip icons are bound last and only as click targets; the activity sees them only as
    // the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.iv_tips_scanner, "method 'onClick'");
    ivTipsScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips_import, "method 'onClick'");
    ivTipsImportView = view;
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
    // Nulling this.target first makes a second unbind throw at the check below instead of
    // repeating the work.
    CreateProjectV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; the listener removal below uses this binding's own
    // references, which stay valid meanwhile.
    target.mToolbar = null;
    target.llContent = null;
    target.ivCreate = null;
    target.llModeScanner = null;
    target.tvTipsScanner = null;
    target.llModeImport = null;
    target.tvTipsImport = null;
    target.planSourceTabBar = null;
    target.ivPlan = null;
    target.etProjectName = null;
    target.tvConfirm = null;

    // Setting each listener to null releases the anonymous listener and, with it, its reference to
    // the activity.
    ivCreateView.setOnClickListener(null);
    ivCreateView = null;
    llModeScannerView.setOnClickListener(null);
    llModeScannerView = null;
    tvTipsScannerView.setOnClickListener(null);
    tvTipsScannerView = null;
    ivTipsScannerView.setOnClickListener(null);
    ivTipsScannerView = null;
    llModeImportView.setOnClickListener(null);
    llModeImportView = null;
    tvTipsImportView.setOnClickListener(null);
    tvTipsImportView = null;
    ivTipsImportView.setOnClickListener(null);
    ivTipsImportView = null;
    ivPlanView.setOnClickListener(null);
    ivPlanView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
