package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding of WithdrawalApplyActivity: looks up its bound views and wires its clicks.
 */
public class WithdrawalApplyActivity_ViewBinding implements Unbinder {
  private WithdrawalApplyActivity target;

  private View viewRbWechat;

  private View viewRbBank;

  private View viewBtnBack;

  private View viewTvCommit;

  @UiThread
  public WithdrawalApplyActivity_ViewBinding(WithdrawalApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalApplyActivity_ViewBinding(final WithdrawalApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvWithdrawableIncome = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_income, "field 'tvWithdrawableIncome'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'rbWechat' and method 'onClick'");
    target.rbWechat = Utils.castView(view, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    viewRbWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bank, "field 'rbBank' and method 'onClick'");
    target.rbBank = Utils.castView(view, R.id.rb_bank, "field 'rbBank'", RadioButton.class);
    viewRbBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tvWechatName'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'etBankCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    viewTvCommit = view;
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
    WithdrawalApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithdrawableIncome = null;
    target.etAmount = null;
    target.rbWechat = null;
    target.rbBank = null;
    target.tvWechatName = null;
    target.llBank = null;
    target.etAccountName = null;
    target.etBankName = null;
    target.etBankCard = null;

    viewRbWechat.setOnClickListener(null);
    viewRbWechat = null;
    viewRbBank.setOnClickListener(null);
    viewRbBank = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
