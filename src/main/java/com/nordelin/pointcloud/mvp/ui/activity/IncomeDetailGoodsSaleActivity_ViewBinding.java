/*
 * Connects each view field of IncomeDetailGoodsSaleActivity to the view with the matching id and
 * later releases them. The one-argument constructor searches the activity's window decor view,
 * while the two-argument one takes any root view and assigns all 26 fields in turn. Each lookup
 * requires the view to exist and to have the declared type. unbind reverses this by nulling every
 * field and dropping the target, and may be called only once per binding.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

public class IncomeDetailGoodsSaleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private IncomeDetailGoodsSaleActivity target;

  @UiThread
  public IncomeDetailGoodsSaleActivity_ViewBinding(IncomeDetailGoodsSaleActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeDetailGoodsSaleActivity_ViewBinding(IncomeDetailGoodsSaleActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name only serves that error message, so one missing id stops
    // the whole binding.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvConsigneeName = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name, "field 'tvConsigneeName'", TextView.class);
    target.tvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'", TextView.class);
    target.tvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'", TextView.class);
    target.tvBuyerNotes = Utils.findRequiredViewAsType(source, R.id.tv_buyer_notes, "field 'tvBuyerNotes'", TextView.class);
    target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tvActualAmount'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
    target.tvTrackingNo = Utils.findRequiredViewAsType(source, R.id.tv_tracking_no, "field 'tvTrackingNo'", TextView.class);
    target.tvSpu = Utils.findRequiredViewAsType(source, R.id.tv_spu, "field 'tvSpu'", TextView.class);
    target.tvGoodsAttr = Utils.findRequiredViewAsType(source, R.id.tv_goods_attr, "field 'tvGoodsAttr'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvSettlementPattern = Utils.findRequiredViewAsType(source, R.id.tv_settlement_pattern, "field 'tvSettlementPattern'", TextView.class);
    // The two row containers are bound as LinearLayout, so the layout must declare those ids as
    // LinearLayout or a subclass for the type check to pass.
    target.llSettlementPrice = Utils.findRequiredViewAsType(source, R.id.ll_settlement_price, "field 'llSettlementPrice'", LinearLayout.class);
    target.tvSettlementPrice = Utils.findRequiredViewAsType(source, R.id.tv_settlement_price, "field 'tvSettlementPrice'", TextView.class);
    target.llCommissionRate = Utils.findRequiredViewAsType(source, R.id.ll_commission_rate, "field 'llCommissionRate'", LinearLayout.class);
    target.tvCommissionRate = Utils.findRequiredViewAsType(source, R.id.tv_commission_rate, "field 'tvCommissionRate'", TextView.class);
    target.tvMerchantIncome = Utils.findRequiredViewAsType(source, R.id.tv_merchant_income, "field 'tvMerchantIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeDetailGoodsSaleActivity target = this.target;
    // A second call finds target already null from the first call and throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so from here on the binding no longer holds a
    // reference to the activity.
    this.target = null;

    // Nulling every field drops the activity's references to its views; after unbind any code that
    // reads these fields gets null and would fail with a NullPointerException.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvIncome = null;
    target.tvOrderNo = null;
    target.tvOrderState = null;
    target.tvConsigneeName = null;
    target.tvConsigneeAddress = null;
    target.tvConsigneePhone = null;
    target.tvBuyerNotes = null;
    target.tvActualAmount = null;
    target.tvFreight = null;
    target.tvPayMode = null;
    target.tvTime = null;
    target.tvTradeNo = null;
    target.tvLogisticsCompany = null;
    target.tvTrackingNo = null;
    target.tvSpu = null;
    target.tvGoodsAttr = null;
    target.tvGoodsPrice = null;
    target.tvGoodsNum = null;
    target.tvSettlementPattern = null;
    target.llSettlementPrice = null;
    target.tvSettlementPrice = null;
    target.llCommissionRate = null;
    target.tvCommissionRate = null;
    target.tvMerchantIncome = null;
  }
}
