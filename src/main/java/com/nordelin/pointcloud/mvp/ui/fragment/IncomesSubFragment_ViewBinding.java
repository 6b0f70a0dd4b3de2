/*
 * Connects an IncomesSubFragment to the views in its layout. The constructor looks up twelve
 * LinearLayout rows and twelve TextView labels by resource id and stores them into the fragment's
 * fields. Each row gets a click listener that forwards to the fragment's onClick. This class keeps
 * its own reference to every clickable row, so unbind can detach those listeners after the
 * fragment's fields have been nulled. Bind only once the layout exists, and unbind only once,
 * because a second call throws.
 */
package com.nordelin.pointcloud.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordelin.pointcloud.R;

public class IncomesSubFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. Unbind sets this to null, and that null also marks the
   * bindings as already cleared.
   */
  private IncomesSubFragment target;

  /**
   * Each of these twelve fields keeps the row that received a click listener, apart from the
   * fragment's own field, so unbind clears the listener on the exact view it was set on.
   */
  private View llIncomeProjectView;
  private View llIncomeReceiptView;
  private View llIncomeProjectPromotionView;
  private View llIncomeFlowPromotionView;
  private View llIncomeMiddleSaleView;
  private View llIncomeAdPromotionView;
  private View llIncomeAdPromotionTaskView;
  private View llIncomeGoodsSaleView;
  private View llIncomeMerchantPromotionView;
  private View llIncomeGoodsPromotionView;
  private View llIncomeAlliedGoodsPromotionView;
  private View llIncomeEnterpriseProjectView;

  /**
   * Touches views, so it must run on the main thread. findRequiredView throws if an id is missing
   * from source, and the text passed with it names the field and method in that error. castView
   * then checks that the view really is a LinearLayout before it is stored.
   */
  @UiThread
  public IncomesSubFragment_ViewBinding(final IncomesSubFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each row in turn while that row is cast, stored in the fragment
    // and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_income_project, "field 'llIncomeProject' and method 'onClick'");
    target.llIncomeProject = Utils.castView(view, R.id.ll_income_project, "field 'llIncomeProject'", LinearLayout.class);
    llIncomeProjectView = view;
    // The debouncing listener lets only one click through in a short window, so rapid taps reach
    // target.onClick once. Every row shares that single handler, which tells the rows apart by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_receipt, "field 'llIncomeReceipt' and method 'onClick'");
    target.llIncomeReceipt = Utils.castView(view, R.id.ll_income_receipt, "field 'llIncomeReceipt'", LinearLayout.class);
    llIncomeReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_project_promotion, "field 'llIncomeProjectPromotion' and method 'onClick'");
    target.llIncomeProjectPromotion = Utils.castView(view, R.id.ll_income_project_promotion, "field 'llIncomeProjectPromotion'", LinearLayout.class);
    llIncomeProjectPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_flow_promotion, "field 'llIncomeFlowPromotion' and method 'onClick'");
    target.llIncomeFlowPromotion = Utils.castView(view, R.id.ll_income_flow_promotion, "field 'llIncomeFlowPromotion'", LinearLayout.class);
    llIncomeFlowPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_middle_sale, "field 'llIncomeMiddleSale' and method 'onClick'");
    target.llIncomeMiddleSale = Utils.castView(view, R.id.ll_income_middle_sale, "field 'llIncomeMiddleSale'", LinearLayout.class);
    llIncomeMiddleSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_ad_promotion, "field 'llIncomeAdPromotion' and method 'onClick'");
    target.llIncomeAdPromotion = Utils.castView(view, R.id.ll_income_ad_promotion, "field 'llIncomeAdPromotion'", LinearLayout.class);
    llIncomeAdPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_ad_promotion_task, "field 'llIncomeAdPromotionTask' and method 'onClick'");
    target.llIncomeAdPromotionTask = Utils.castView(view, R.id.ll_income_ad_promotion_task, "field 'llIncomeAdPromotionTask'", LinearLayout.class);
    llIncomeAdPromotionTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_goods_sale, "field 'llIncomeGoodsSale' and method 'onClick'");
    target.llIncomeGoodsSale = Utils.castView(view, R.id.ll_income_goods_sale, "field 'llIncomeGoodsSale'", LinearLayout.class);
    llIncomeGoodsSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_merchant_promotion, "field 'llIncomeMerchantPromotion' and method 'onClick'");
    target.llIncomeMerchantPromotion = Utils.castView(view, R.id.ll_income_merchant_promotion, "field 'llIncomeMerchantPromotion'", LinearLayout.class);
    llIncomeMerchantPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_goods_promotion, "field 'llIncomeGoodsPromotion' and method 'onClick'");
    target.llIncomeGoodsPromotion = Utils.castView(view, R.id.ll_income_goods_promotion, "field 'llIncomeGoodsPromotion'", LinearLayout.class);
    llIncomeGoodsPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The allied_goods_promotion id is stored in the fragment field llIncomeUnionGoodsPromotion,
    // while this class keeps the same row as llIncomeAlliedGoodsPromotionView. Both names hold the
    // one view.
    view = Utils.findRequiredView(source, R.id.ll_income_allied_goods_promotion, "field 'llIncomeUnionGoodsPromotion' and method 'onClick'");
    target.llIncomeUnionGoodsPromotion = Utils.castView(view, R.id.ll_income_allied_goods_promotion, "field 'llIncomeUnionGoodsPromotion'", LinearLayout.class);
    llIncomeAlliedGoodsPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_enterprise_project, "field 'llIncomeEnterpriseProject' and method 'onClick'");
    target.llIncomeEnterpriseProject = Utils.castView(view, R.id.ll_income_enterprise_project, "field 'llIncomeEnterpriseProject'", LinearLayout.class);
    llIncomeEnterpriseProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Labels are looked up and type-checked in a single call. They get no listener, so no separate
    // reference is kept for them here.
    target.tvIncomeProject = Utils.findRequiredViewAsType(source, R.id.tv_income_project, "field 'tvIncomeProject'", TextView.class);
    target.tvIncomeProjectPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_project_promotion, "field 'tvIncomeProjectPromotion'", TextView.class);
    target.tvIncomeFlowPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_flow_promotion, "field 'tvIncomeFlowPromotion'", TextView.class);
    target.tvIncomeReceipt = Utils.findRequiredViewAsType(source, R.id.tv_income_receipt, "field 'tvIncomeReceipt'", TextView.class);
    target.tvIncomeMiddleSale = Utils.findRequiredViewAsType(source, R.id.tv_income_middle_sale, "field 'tvIncomeMiddleSale'", TextView.class);
    target.tvIncomeAdPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_ad_promotion, "field 'tvIncomeAdPromotion'", TextView.class);
    target.tvIncomeAdPromotionTask = Utils.findRequiredViewAsType(source, R.id.tv_income_ad_promotion_task, "field 'tvIncomeAdPromotionTask'", TextView.class);
    target.tvIncomeGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_income_goods_sale, "field 'tvIncomeGoodsSale'", TextView.class);
    target.tvIncomeMerchantPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_merchant_promotion, "field 'tvIncomeMerchantPromotion'", TextView.class);
    target.tvIncomeGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_goods_promotion, "field 'tvIncomeGoodsPromotion'", TextView.class);
    target.tvIncomeUnionGoodsPromotion = Utils.findRequiredViewAsType(source, R.id.tv_income_allied_goods_promotion, "field 'tvIncomeUnionGoodsPromotion'", TextView.class);
    target.tvIncomeEnterpriseProject = Utils.findRequiredViewAsType(source, R.id.tv_income_enterprise_project, "field 'tvIncomeEnterpriseProject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomesSubFragment target = this.target;
    // Guards against a double unbind. The first call nulls target, so a second call fails here
    // before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from this point on the binding counts as released.
    this.target = null;

    // Nulling the fragment's view fields drops its hold on the layout, and code that reads these
    // fields after unbind sees null.
    target.llIncomeProject = null;
    target.llIncomeReceipt = null;
    target.llIncomeProjectPromotion = null;
    target.llIncomeFlowPromotion = null;
    target.llIncomeMiddleSale = null;
    target.llIncomeAdPromotion = null;
    target.llIncomeAdPromotionTask = null;
    target.llIncomeGoodsSale = null;
    target.llIncomeMerchantPromotion = null;
    target.llIncomeGoodsPromotion = null;
    target.llIncomeUnionGoodsPromotion = null;
    target.llIncomeEnterpriseProject = null;
    target.tvIncomeProject = null;
    target.tvIncomeProjectPromotion = null;
    target.tvIncomeFlowPromotion = null;
    target.tvIncomeReceipt = null;
    target.tvIncomeMiddleSale = null;
    target.tvIncomeAdPromotion = null;
    target.tvIncomeAdPromotionTask = null;
    target.tvIncomeGoodsSale = null;
    target.tvIncomeMerchantPromotion = null;
    target.tvIncomeGoodsPromotion = null;
    target.tvIncomeUnionGoodsPromotion = null;
    target.tvIncomeEnterpriseProject = null;

    // Listeners are removed through the views kept in this class, because the fragment fields were
    // just cleared. Removing them also drops the anonymous listeners, each of which holds the
    // fragment.
    llIncomeProjectView.setOnClickListener(null);
    llIncomeProjectView = null;
    llIncomeReceiptView.setOnClickListener(null);
    llIncomeReceiptView = null;
    llIncomeProjectPromotionView.setOnClickListener(null);
    llIncomeProjectPromotionView = null;
    llIncomeFlowPromotionView.setOnClickListener(null);
    llIncomeFlowPromotionView = null;
    llIncomeMiddleSaleView.setOnClickListener(null);
    llIncomeMiddleSaleView = null;
    llIncomeAdPromotionView.setOnClickListener(null);
    llIncomeAdPromotionView = null;
    llIncomeAdPromotionTaskView.setOnClickListener(null);
    llIncomeAdPromotionTaskView = null;
    llIncomeGoodsSaleView.setOnClickListener(null);
    llIncomeGoodsSaleView = null;
    llIncomeMerchantPromotionView.setOnClickListener(null);
    llIncomeMerchantPromotionView = null;
    llIncomeGoodsPromotionView.setOnClickListener(null);
    llIncomeGoodsPromotionView = null;
    llIncomeAlliedGoodsPromotionView.setOnClickListener(null);
    llIncomeAlliedGoodsPromotionView = null;
    llIncomeEnterpriseProjectView.setOnClickListener(null);
    llIncomeEnterpriseProjectView = null;
  }
}
