/*
 * Connects ProjectActivity to its layout. The constructor looks up the view pager, toolbar,
 * floating menu and the plan and delete icons, and writes them into the activity's fields. It
 * gives the two icons and the four menu buttons (fab_pic, fab_tango, fab_ply, fab_lad) one
 * listener each, and all six call the same target.onClick, which has to tell them apart by view
 * id. The view fields here exist so unbind can take those listeners off later. Construction must
 * come first, and unbind may run only once after it.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.CustomViewPager;

/**
 * Binds the views of ProjectActivity and routes the floating menu's buttons and the selection
 * bar's plan and delete icons to target.onClick; unbind undoes every assignment and listener set
 * here.
 */
public class ProjectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on null to detect that it has already
   * run.
   */
  private ProjectActivity target;

  /**
   * These six references are kept only for unbind; the four menu buttons have no field in the
   * activity, so this is the only place they are held.
   */
  private View fabPicView;

  private View fabTangoView;

  private View fabPlyView;

  private View fabLadView;

  private View planImgView;

  private View deleteImgView;

  @UiThread
  public ProjectActivity_ViewBinding(ProjectActivity target) {
    // With no explicit root, the whole window's decor view is searched, so the activity's layout
    // must already be set or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectActivity_ViewBinding(final ProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from this text, when
    // the id is absent or the view has another type, so a layout change fails here at bind time
    // rather than later in use.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFloatingActionMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mFloatingActionMenu'", FloatingActionMenu.class);
    // The view is looked up once and used for both the field and the listener, so planImg and the
    // clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.plan_img, "field 'planImg' and method 'onClick'");
    target.planImg = Utils.castView(view, R.id.plan_img, "field 'planImg'", ImageView.class);
    planImgView = view;
    // The debouncing listener ignores clicks that come before the main thread re-enables it, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onClick'");
    target.deleteImg = Utils.castView(view, R.id.delete_img, "field 'deleteImg'", ImageView.class);
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The menu buttons are bound for clicks only; the activity receives them solely as the View
    // argument of onClick.
    view = Utils.findRequiredView(source, R.id.fab_pic, "method 'onClick'");
    fabPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_tango, "method 'onClick'");
    fabTangoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_ply, "method 'onClick'");
    fabPlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_lad, "method 'onClick'");
    fabLadView = view;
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
    ProjectActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on references already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mToolbar = null;
    target.mFloatingActionMenu = null;
    target.planImg = null;
    target.deleteImg = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    fabPicView.setOnClickListener(null);
    fabPicView = null;
    fabTangoView.setOnClickListener(null);
    fabTangoView = null;
    fabPlyView.setOnClickListener(null);
    fabPlyView = null;
    fabLadView.setOnClickListener(null);
    fabLadView = null;
    planImgView.setOnClickListener(null);
    planImgView = null;
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;
  }
}
