/*
 * Binds the views of TakePhotoActivity from its layout and routes clicks on the photo button,
 * setting icons and stop button to target.clicks. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the activity; views with click handlers are
 * also kept in private fields so unbind can detach their listeners. unbind clears every activity
 * field and listener and may run only once.
 */
package com.jalnevo.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.custom.MJpegView;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings as cleared.
   */
  private TakePhotoActivity target;

  /**
   * These raw views are kept so unbind can remove the click listeners attached to them.
   */
  private View takePhotoBtnView;

  private View timerImgView;

  private View wbImgView;

  private View isoImgView;

  private View shutterImgView;

  private View apertureImgView;

  private View modeImgView;

  private View exposureImgView;

  private View settingView;

  private View btnStopCountView;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails with an exception naming the field, so the
    // layout must contain every view bound here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mJpegView = Utils.findRequiredViewAsType(source, R.id.mjpeg_view, "field 'mJpegView'", MJpegView.class);
    // Looked up as a plain View first because the same object is needed both for the typed field
    // and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.take_photo_btn, "field 'takePhotoBtn' and method 'clicks'");
    target.takePhotoBtn = Utils.castView(view, R.id.take_photo_btn, "field 'takePhotoBtn'", Button.class);
    takePhotoBtnView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled; every handler passes the clicked view so clicks can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // autoCheck is bound without a handler; any clicks on it are handled elsewhere.
    target.autoCheck = Utils.findRequiredViewAsType(source, R.id.auto_check, "field 'autoCheck'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.self_timer_img, "field 'timerImg' and method 'clicks'");
    target.timerImg = Utils.castView(view, R.id.self_timer_img, "field 'timerImg'", ImageView.class);
    timerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wb_img, "field 'wbImg' and method 'clicks'");
    target.wbImg = Utils.castView(view, R.id.wb_img, "field 'wbImg'", ImageView.class);
    wbImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iso_img, "field 'isoImg' and method 'clicks'");
    target.isoImg = Utils.castView(view, R.id.iso_img, "field 'isoImg'", ImageView.class);
    isoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shutter_speed_img, "field 'shutterImg' and method 'clicks'");
    target.shutterImg = Utils.castView(view, R.id.shutter_speed_img, "field 'shutterImg'", ImageView.class);
    shutterImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aperture_img, "field 'apertureImg' and method 'clicks'");
    target.apertureImg = Utils.castView(view, R.id.aperture_img, "field 'apertureImg'", ImageView.class);
    apertureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode_img, "field 'modeImg' and method 'clicks'");
    target.modeImg = Utils.castView(view, R.id.mode_img, "field 'modeImg'", ImageView.class);
    modeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exposure_img, "field 'exposureImg' and method 'clicks'");
    target.exposureImg = Utils.castView(view, R.id.exposure_img, "field 'exposureImg'", ImageView.class);
    exposureImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_setting, "field 'setting' and method 'clicks'");
    target.setting = Utils.castView(view, R.id.menu_setting, "field 'setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicks(p0);
      }
    });
    // The text views and countdown layout are display-only here and get no listeners.
    target.timerText = Utils.findRequiredViewAsType(source, R.id.self_timer_text, "field 'timerText'", TextView.class);
    target.wbText = Utils.findRequiredViewAsType(source, R.id.wb_text, "field 'wbText'", TextView.class);
    target.isoText = Utils.findRequiredViewAsType(source, R.id.iso_text, "field 'isoText'", TextView.class);
    target.shutterText = Utils.findRequiredViewAsType(source, R.id.shutter_speed_text, "field 'shutterText'", TextView.class);
    target.apertureText = Utils.findRequiredViewAsType(source, R.id.aperture_text, "field 'apertureText'", TextView.class);
    target.countDownPageLayout = Utils.findRequiredViewAsType(source, R.id.count_down_page, "field 'countDownPageLayout'", RelativeLayout.class);
    target.countDownNumberText = Utils.findRequiredViewAsType(source, R.id.tv_count_down_number, "field 'countDownNumberText'", TextView.class);
    // The stop-count button also calls clicks, the same entry point as the capture controls.
    view = Utils.findRequiredView(source, R.id.btn_stop_count, "field 'btnStopCount' and method 'clicks'");
    target.btnStopCount = Utils.castView(view, R.id.btn_stop_count, "field 'btnStopCount'", Button.class);
    btnStopCountView = view;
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
    TakePhotoActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above instead of acting
    // on released views.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolbar = null;
    target.mJpegView = null;
    target.takePhotoBtn = null;
    target.autoCheck = null;
    target.timerImg = null;
    target.wbImg = null;
    target.isoImg = null;
    target.shutterImg = null;
    target.apertureImg = null;
    target.modeImg = null;
    target.exposureImg = null;
    target.setting = null;
    target.timerText = null;
    target.wbText = null;
    target.isoText = null;
    target.shutterText = null;
    target.apertureText = null;
    target.countDownPageLayout = null;
    target.countDownNumberText = null;
    target.btnStopCount = null;

    // Each listener is an anonymous class holding target, so removing it cuts the link from the
    // views back to the activity.
    takePhotoBtnView.setOnClickListener(null);
    takePhotoBtnView = null;
    timerImgView.setOnClickListener(null);
    timerImgView = null;
    wbImgView.setOnClickListener(null);
    wbImgView = null;
    isoImgView.setOnClickListener(null);
    isoImgView = null;
    shutterImgView.setOnClickListener(null);
    shutterImgView = null;
    apertureImgView.setOnClickListener(null);
    apertureImgView = null;
    modeImgView.setOnClickListener(null);
    modeImgView = null;
    exposureImgView.setOnClickListener(null);
    exposureImgView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    btnStopCountView.setOnClickListener(null);
    btnStopCountView = null;
  }
}
