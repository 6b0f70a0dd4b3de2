package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding of JoinAgreementActivity: looks up its bound views and wires its clicks.
 */
public class JoinAgreementActivity_ViewBinding implements Unbinder {
  private JoinAgreementActivity target;

  private View viewBtnBack;

  private View viewTvClear;

  private View viewTvSave;

  @UiThread
  public JoinAgreementActivity_ViewBinding(JoinAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinAgreementActivity_ViewBinding(final JoinAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.llSigned = Utils.findRequiredViewAsType(source, R.id.ll_signed, "field 'llSigned'", LinearLayout.class);
    target.ivAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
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
    JoinAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSigned = null;
    target.ivAgreement = null;
    target.tvSignTime = null;
    target.llSign = null;
    target.mSignaturePad = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
