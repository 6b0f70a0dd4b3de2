package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

/**
 * ButterKnife binding of WithdrawalActivity: looks up its bound views and wires its clicks.
 */
public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View viewBtnBack;

  private View viewTvWithdraw;

  private View viewTvWithdrawalRecords;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTotalWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_total_withdrawal, "field 'tvTotalWithdrawal'", TextView.class);
    target.llIncomeProject = Utils.findRequiredViewAsType(source, R.id.ll_income_project, "field 'llIncomeProject'", LinearLayout.class);
    target.tvIncomeProject = Utils.findRequiredViewAsType(source, R.id.tv_income_project, "field 'tvIncomeProject'", TextView.class);
    target.llIncomeReceipt = Utils.findRequiredViewAsType(source, R.id.ll_income_receipt, "field 'llIncomeReceipt'", LinearLayout.class);
    target.tvIncomeReceipt = Utils.findRequiredViewAsType(source, R.id.tv_income_receipt, "field 'tvIncomeReceipt'", TextView.class);
    target.llIncomeProjectPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_project_promotion, "field 'llIncomeProjectPromotion'", LinearLayout.class);
    target.tvIncomeProjectPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_project_promotion, "field 'tvIncomeProjectPromotion'", TextView.class);
    target.llIncomeFlowPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_flow_promotion, "field 'llIncomeFlowPromotion'", LinearLayout.class);
    target.tvIncomeFlowPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_flow_promotion, "field 'tvIncomeFlowPromotion'", TextView.class);
    target.llIncomeMiddleSale = Utils.findRequiredViewAsType(source, R.id.ll_income_middle_sale, "field 'llIncomeMiddleSale'", LinearLayout.class);
    target.tvIncomeMiddleSale = Utils.findRequiredViewAsType(source, R.id.tv_income_middle_sale, "field 'tvIncomeMiddleSale'", TextView.class);
    target.llIncomeAdPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_ad_promotion, "field 'llIncomeAdPromotion'", LinearLayout.class);
    target.tvIncomeAdPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_ad_promotion, "field 'tvIncomeAdPromotion'", TextView.class);
    target.llIncomeAdPromotionTask = Utils.findRequiredViewAsType(source, R.id.ll_income_ad_promotion_task, "field 'llIncomeAdPromotionTask'", LinearLayout.class);
    target.tvIncomeAdPromotionTask = Utils.findRequiredViewAsType(source, R.id.tv_income_ad_promotion_task, "field 'tvIncomeAdPromotionTask'", TextView.class);
    target.llIncomeGoodsSale = Utils.findRequiredViewAsType(source, R.id.ll_income_goods_sale, "field 'llIncomeGoodsSale'", LinearLayout.class);
    target.tvIncomeGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_income_goods_sale, "field 'tvIncomeGoodsSale'", TextView.class);
    target.llIncomeMerchantPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_merchant_promotion, "field 'llIncomeMerchantPromotion'", LinearLayout.class);
    target.tvIncomeMerchantPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_merchant_promotion, "field 'tvIncomeMerchantPromotion'", TextView.class);
    target.llIncomeGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_goods_promotion, "field 'llIncomeGoodsPromotion'", LinearLayout.class);
    target.tvIncomeGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_goods_promotion, "field 'tvIncomeGoodsPromotion'", TextView.class);
    target.llIncomeUnionGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.ll_income_allied_goods_promotion, "field 'llIncomeUnionGoodsPromotion'", LinearLayout.class);
    target.tvIncomeUnionGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_allied_goods_promotion, "field 'tvIncomeUnionGoodsPromotion'", TextView.class);
    target.llIncomeEnterpriseProject = Utils.findRequiredViewAsType(source, R.id.ll_income_enterprise_project, "field 'llIncomeEnterpriseProject'", LinearLayout.class);
    target.tvIncomeEnterpriseProject = Utils.findRequiredViewAsType(source, R.id.tv_income_enterprise_project, "field 'tvIncomeEnterpriseProject'", TextView.class);
    target.tvWithdrawableIncome = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable_income, "field 'tvWithdrawableIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    viewTvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal_records, "method 'onClick'");
    viewTvWithdrawalRecords = view;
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
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalWithdrawal = null;
    target.llIncomeProject = null;
    target.tvIncomeProject = null;
    target.llIncomeReceipt = null;
    target.tvIncomeReceipt = null;
    target.llIncomeProjectPromotion = null;
    target.tvIncomeProjectPromotion = null;
    target.llIncomeFlowPromotion = null;
    target.tvIncomeFlowPromotion = null;
    target.llIncomeMiddleSale = null;
    target.tvIncomeMiddleSale = null;
    target.llIncomeAdPromotion = null;
    target.tvIncomeAdPromotion = null;
    target.llIncomeAdPromotionTask = null;
    target.tvIncomeAdPromotionTask = null;
    target.llIncomeGoodsSale = null;
    target.tvIncomeGoodsSale = null;
    target.llIncomeMerchantPromotion = null;
    target.tvIncomeMerchantPromotion = null;
    target.llIncomeGoodsPromotion = null;
    target.tvIncomeGoodsPromotion = null;
    target.llIncomeUnionGoodsPromotion = null;
    target.tvIncomeUnionGoodsPromotion = null;
    target.llIncomeEnterpriseProject = null;
    target.tvIncomeEnterpriseProject = null;
    target.tvWithdrawableIncome = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
    viewTvWithdrawalRecords.setOnClickListener(null);
    viewTvWithdrawalRecords = null;
  }
}
