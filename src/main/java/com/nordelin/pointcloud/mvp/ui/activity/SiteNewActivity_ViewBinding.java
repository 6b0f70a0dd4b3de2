/*
 * Connects SiteNewActivity to its layout. The constructor fills twelve activity fields: the scale
 * view, text views, two floating menus, plan and refresh icons, delete button, progress bar,
 * line-mode icon, toolbar and a three-item checked-view array. It gives eleven views a listener
 * that calls onCLick, which must tell them apart by id. A view that is both a field and a click
 * target is looked up once and shared. The view fields here hold every click target so their
 * listeners can be removed later.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.widget.ScaleView;

/**
 * Binds the views of SiteNewActivity and routes their clicks to target.onCLick; unbind undoes every
 * assignment and listener set here.
 */
public class SiteNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks that unbind has already run.
   */
  private SiteNewActivity target;

  /**
   * Click targets kept for unbind; plan, refresh and delete are also activity fields, faro, theta
   * and camera also sit in the array, and the rest exist only here.
   */
  private View planImgView;

  private View intoFaroTextView;

  private View faroCheckView;

  private View thetaCheckView;

  private View cameraCheckView;

  private View deleteFabView;

  private View ivMoreView;

  private View refreshImgView;

  private View cancelFabView;

  private View fabCrossPictureView;

  private View ivGetLinkView;

  @UiThread
  public SiteNewActivity_ViewBinding(SiteNewActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SiteNewActivity_ViewBinding(final SiteNewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view is the wrong type.
    target.mScaleView = Utils.findRequiredViewAsType(source, R.id.scaleView, "field 'mScaleView'", ScaleView.class);
    target.testTv = Utils.findRequiredViewAsType(source, R.id.test_text, "field 'testTv'", TextView.class);
    target.allStandingTv = Utils.findRequiredViewAsType(source, R.id.all_standing_tv, "field 'allStandingTv'", TextView.class);
    // fabMenu and mFabMenuLineMode are two separate menus, bound from fab_menu_ and
    // fab_menu_line_mode.
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu_, "field 'fabMenu'", FloatingActionMenu.class);
    // Looked up once and cast, so planImg and the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.plan_img, "field 'planImg' and method 'onCLick'");
    target.planImg = Utils.castView(view, R.id.plan_img, "field 'planImg'", ImageView.class);
    planImgView = view;
    // Debounced: clicks before the main thread re-enables the listener are dropped, so a double
    // tap runs onCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_img, "field 'refreshImg' and method 'onCLick'");
    target.refreshImg = Utils.castView(view, R.id.refresh_img, "field 'refreshImg'", ImageView.class);
    refreshImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_fab, "field 'deleteFab' and method 'onCLick'");
    // The view must be the library's FloatingActionButton class or a subclass, or castView throws.
    target.deleteFab = Utils.castView(view, R.id.delete_fab, "field 'deleteFab'", FloatingActionButton.class);
    deleteFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.title_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mFabMenuLineMode = Utils.findRequiredViewAsType(source, R.id.fab_menu_line_mode, "field 'mFabMenuLineMode'", FloatingActionMenu.class);
    target.mIvLineMode = Utils.findRequiredViewAsType(source, R.id.iv_line_mode, "field 'mIvLineMode'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_id, "field 'mToolbar'", Toolbar.class);
    // into_faro_text, iv_more, cancel_fab, fab_cross_picture and iv_get_link get listeners only;
    // the activity sees them solely as the View passed to onCLick.
    view = Utils.findRequiredView(source, R.id.into_faro_text, "method 'onCLick'");
    intoFaroTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // faro_check, theta_check and camera_check are looked up again for mCheckedTextViews, and both
    // lookups return the same view for each id.
    view = Utils.findRequiredView(source, R.id.faro_check, "method 'onCLick'");
    faroCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theta_check, "method 'onCLick'");
    thetaCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_check, "method 'onCLick'");
    cameraCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onCLick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_fab, "method 'onCLick'");
    cancelFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_cross_picture, "method 'onCLick'");
    fabCrossPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_link, "method 'onCLick'");
    ivGetLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    // The array order is fixed here: index 0 faro_check, 1 theta_check, 2 camera_check; any code
    // indexing it depends on that order.
    target.mCheckedTextViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.faro_check, "field 'mCheckedTextViews'", CheckedTextView.class),
        Utils.findRequiredViewAsType(source, R.id.theta_check, "field 'mCheckedTextViews'", CheckedTextView.class),
        Utils.findRequiredViewAsType(source, R.id.camera_check, "field 'mCheckedTextViews'", CheckedTextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteNewActivity target = this.target;
    // A second call throws here, before any view reference is used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScaleView = null;
    target.testTv = null;
    target.allStandingTv = null;
    target.fabMenu = null;
    target.planImg = null;
    target.refreshImg = null;
    target.deleteFab = null;
    target.mProgressBar = null;
    target.mFabMenuLineMode = null;
    target.mIvLineMode = null;
    target.mToolbar = null;
    // Dropping the array releases all three checked views at once; their listeners are removed
    // below through faroCheckView, thetaCheckView and cameraCheckView.
    target.mCheckedTextViews = null;

    // Removing every listener stops these views from calling onCLick on an activity whose fields
    // are now null.
    planImgView.setOnClickListener(null);
    planImgView = null;
    intoFaroTextView.setOnClickListener(null);
    intoFaroTextView = null;
    faroCheckView.setOnClickListener(null);
    faroCheckView = null;
    thetaCheckView.setOnClickListener(null);
    thetaCheckView = null;
    cameraCheckView.setOnClickListener(null);
    cameraCheckView = null;
    deleteFabView.setOnClickListener(null);
    deleteFabView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    refreshImgView.setOnClickListener(null);
    refreshImgView = null;
    cancelFabView.setOnClickListener(null);
    cancelFabView = null;
    fabCrossPictureView.setOnClickListener(null);
    fabCrossPictureView = null;
    ivGetLinkView.setOnClickListener(null);
    ivGetLinkView = null;
  }
}
