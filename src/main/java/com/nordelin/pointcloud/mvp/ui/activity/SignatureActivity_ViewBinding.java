/*
 * Connects SignatureActivity to its layout. The signature pad and hint text go into the activity's
 * fields. The back button, delete icon and confirm text each get a listener that calls onClick,
 * which distinguishes them by id. The three view_ fields exist only so unbind can remove those
 * listeners. unbind nulls both the activity's fields and its own, and may run once.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding for the views and clicks of SignatureActivity; findRequired* throws when an id is missing
 * from the layout or has another type.
 */
public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  private View view_btn_back;

  private View view_iv_delete;

  private View view_tv_confirm;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // The window's decor view is searched, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    // The pad must be the library's SignaturePad class or a subclass, otherwise the type check
    // throws here.
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view_btn_back = view;
    // The debouncing listener drops repeat clicks until the main thread re-enables it, so a double
    // tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    view_iv_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view_tv_confirm = view;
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
    SignatureActivity target = this.target;
    // A repeated unbind throws here instead of touching view references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignaturePad = null;
    target.tvHint = null;

    view_btn_back.setOnClickListener(null);
    view_btn_back = null;

    view_iv_delete.setOnClickListener(null);
    view_iv_delete = null;

    view_tv_confirm.setOnClickListener(null);
    view_tv_confirm = null;
  }
}
