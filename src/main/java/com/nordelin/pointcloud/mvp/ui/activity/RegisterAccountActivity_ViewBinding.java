/*
 * Connects RegisterAccountActivity to its layout. The constructor finds the toolbar and the five
 * edit boxes and writes them into the activity's fields. It then gives the get-code and register
 * buttons one listener each, and both call onClick, which branches on view id. The two button
 * references are kept only so unbind can remove their listeners, since the activity has no fields
 * for them. unbind nulls everything once and throws if called again.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding for RegisterAccountActivity: finds its bound views and routes their clicks.
 */
public class RegisterAccountActivity_ViewBinding implements Unbinder {
  private RegisterAccountActivity target;

  private View btnGetCodeView;

  private View btnRegisterView;

  @UiThread
  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
    // The window's decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is missing or the view is not a
    // Toolbar, so a layout mismatch fails at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEdit'", EditText.class);
    target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCodeEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEdit'", EditText.class);
    target.fullNameEdit = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'fullNameEdit'", EditText.class);
    target.invitedCodeEdit = Utils.findRequiredViewAsType(source, R.id.et_invited_code, "field 'invitedCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "method 'onClick'");
    btnGetCodeView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    btnRegisterView = view;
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
    RegisterAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.phoneEdit = null;
    target.verifyCodeEdit = null;
    target.passwordEdit = null;
    target.fullNameEdit = null;
    target.invitedCodeEdit = null;

    // Without this the buttons would keep calling onClick on the activity after its fields were
    // nulled.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
