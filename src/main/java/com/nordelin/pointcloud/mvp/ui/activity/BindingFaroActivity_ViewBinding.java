/*
 * Fills the toolbar, etName, etMac and ivTips fields of BindingFaroActivity and sends taps on the
 * acquire and save texts to its onClick. The two clickable views are kept only in this object, not
 * in the activity. That lets unbind remove their listeners after clearing the four fields.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * Binds the annotated BindingFaroActivity fields and click handler to their views. Unbinding is allowed only once.
 */
public class BindingFaroActivity_ViewBinding implements Unbinder {
  private BindingFaroActivity target;

  private View tvAcquireView;

  private View tvSaveView;

  @UiThread
  public BindingFaroActivity_ViewBinding(BindingFaroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingFaroActivity_ViewBinding(final BindingFaroActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMac = Utils.findRequiredViewAsType(source, R.id.et_mac, "field 'etMac'", EditText.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    // tv_acquire and tv_save have click handlers but no field, so only findRequiredView is used
    // and their type is never checked.
    view = Utils.findRequiredView(source, R.id.tv_acquire, "method 'onClick'");
    tvAcquireView = view;
    // Both listeners forward the clicked view, so onClick tells the two apart by id; the
    // debouncing base drops taps that follow each other too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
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
    BindingFaroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etName = null;
    target.etMac = null;
    target.ivTips = null;
    // Removing the listener drops the anonymous class, which holds the final target and through it
    // the activity.
    tvAcquireView.setOnClickListener(null);
    tvAcquireView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
