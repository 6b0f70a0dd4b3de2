package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding of IncomesActivity: looks up its bound views and wires its clicks.
 */
public class IncomesActivity_ViewBinding implements Unbinder {
  private IncomesActivity target;

  private View viewBtnBack;

  private View viewTvWithdrawal;

  private View viewTvWithdrawalAccount;

  private View viewTvAgreement;

  @UiThread
  public IncomesActivity_ViewBinding(IncomesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomesActivity_ViewBinding(final IncomesActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccumulatedIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_income, "field 'tvAccumulatedIncome'", TextView.class);
    target.tvCurrentMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_current_month_income, "field 'tvCurrentMonthIncome'", TextView.class);
    target.tvLastMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_last_month_income, "field 'tvLastMonthIncome'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onClick'");
    viewTvWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_account, "method 'onClick'");
    viewTvWithdrawalAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    viewTvAgreement = view;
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
    IncomesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccumulatedIncome = null;
    target.tvCurrentMonthIncome = null;
    target.tvLastMonthIncome = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvWithdrawal.setOnClickListener(null);
    viewTvWithdrawal = null;
    viewTvWithdrawalAccount.setOnClickListener(null);
    viewTvWithdrawalAccount = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
  }
}
