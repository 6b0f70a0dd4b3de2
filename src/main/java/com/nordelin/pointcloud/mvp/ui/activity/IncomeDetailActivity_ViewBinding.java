/*
 * Binds the income detail screen's views. The constructor finds each view by resource id under a
 * root view and stores it in the matching field of the activity, and unbind clears those fields
 * again. The activity's fields have no access modifier, so this class must stay in the same
 * package to write them. Construction must happen after the content view exists, and unbind may
 * run only once per instance. The field lists in both methods must match the @BindView
 * declarations one for one.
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

/**
 * @describe 收益详情
 */

public class IncomeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value afterwards marks the bindings as
     * cleared.
     */
    private IncomeDetailActivity target;

    @UiThread
    public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set or
        // the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
        // Each lookup is required: Butterknife's Utils throws IllegalStateException when an id is
        // absent under source, or when the view is not of the requested class. The quoted field
        // description is used in that message.
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tvPriceName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPhotographerCost = Utils.findRequiredViewAsType(source, R.id.tv_photographer_cost, "field 'tvPhotographerCost'", TextView.class);
        target.tvMarketingCost = Utils.findRequiredViewAsType(source, R.id.tv_marketing_cost, "field 'tvMarketingCost'", TextView.class);
        target.tvIncomeTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_income_type_title, "field 'tvIncomeTypeTitle'", TextView.class);
        target.tvIncomeTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_income_type_value, "field 'tvIncomeTypeValue'", TextView.class);
        target.tvIncomeTypeItem1 = Utils.findRequiredViewAsType(source, R.id.tv_income_type_item1, "field 'tvIncomeTypeItem1'", TextView.class);
        target.tvIncomeTypeItem1Value = Utils.findRequiredViewAsType(source, R.id.tv_income_type_item1_value, "field 'tvIncomeTypeItem1Value'", TextView.class);
        target.tvIncomeTypeItem2 = Utils.findRequiredViewAsType(source, R.id.tv_income_type_item2, "field 'tvIncomeTypeItem2'", TextView.class);
        target.tvIncomeTypeItem2Value = Utils.findRequiredViewAsType(source, R.id.tv_income_type_item2_value, "field 'tvIncomeTypeItem2Value'", TextView.class);
        target.tvDiscountDesc = Utils.findRequiredViewAsType(source, R.id.tv_discount_desc, "field 'tvDiscountDesc'", TextView.class);
        target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyer_name, "field 'tvBuyerName'", TextView.class);
        target.tvSellerTitle = Utils.findRequiredViewAsType(source, R.id.tv_seller_title, "field 'tvSellerTitle'", TextView.class);
        target.tvSellerName = Utils.findRequiredViewAsType(source, R.id.tv_seller_name, "field 'tvSellerName'", TextView.class);
        target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // The boundary dividers are declared as plain View, so findRequiredView is used and no
        // type check or cast is needed.
        target.boundaryPrice = Utils.findRequiredView(source, R.id.boundary_price, "field 'boundaryPrice'");
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.boundaryPhotographerCost = Utils.findRequiredView(source, R.id.boundary_photographer_cost, "field 'boundaryPhotographerCost'");
        target.llPhotographerCost = Utils.findRequiredViewAsType(source, R.id.ll_photographer_cost, "field 'llPhotographerCost'", LinearLayout.class);
        target.boundaryMarketingCost = Utils.findRequiredView(source, R.id.boundary_marketing_cost, "field 'boundaryMarketingCost'");
        target.llMarketingCost = Utils.findRequiredViewAsType(source, R.id.ll_marketing_cost, "field 'llMarketingCost'", LinearLayout.class);
        target.llIncomeTypeItem1 = Utils.findRequiredViewAsType(source, R.id.ll_income_type_item1, "field 'llIncomeTypeItem1'", LinearLayout.class);
        target.llIncomeTypeItem2 = Utils.findRequiredViewAsType(source, R.id.ll_income_type_item2, "field 'llIncomeTypeItem2'", LinearLayout.class);
        target.llDiscountDesc = Utils.findRequiredViewAsType(source, R.id.ll_discount_desc, "field 'llDiscountDesc'", LinearLayout.class);
        target.boundaryBuyer = Utils.findRequiredView(source, R.id.boundary_buyer, "field 'boundaryBuyer'");
        target.llBuyer = Utils.findRequiredViewAsType(source, R.id.ll_buyer, "field 'llBuyer'", LinearLayout.class);
        target.boundarySeller = Utils.findRequiredView(source, R.id.boundary_seller, "field 'boundarySeller'");
        target.llSeller = Utils.findRequiredViewAsType(source, R.id.ll_seller, "field 'llSeller'", LinearLayout.class);
        target.llWorks = Utils.findRequiredViewAsType(source, R.id.ll_works, "field 'llWorks'", LinearLayout.class);
        target.tvWorks = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tvWorks'", TextView.class);
        target.boundaryWorks = Utils.findRequiredView(source, R.id.boundary_works, "field 'boundaryWorks'");
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a second call throw instead of
        // clearing twice.
        IncomeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the view tree. Any later use of a
        // field then fails with NullPointerException instead of touching a detached view.
        target.btnBack = null;
        target.tvName = null;
        target.tvIncome = null;
        target.tvPriceName = null;
        target.tvPrice = null;
        target.tvPhotographerCost = null;
        target.tvMarketingCost = null;
        target.tvIncomeTypeTitle = null;
        target.tvIncomeTypeValue = null;
        target.tvIncomeTypeItem1 = null;
        target.tvIncomeTypeItem1Value = null;
        target.tvIncomeTypeItem2 = null;
        target.tvIncomeTypeItem2Value = null;
        target.tvDiscountDesc = null;
        target.tvBuyerName = null;
        target.tvSellerTitle = null;
        target.tvSellerName = null;
        target.tvTradeNo = null;
        target.tvTime = null;
        target.boundaryPrice = null;
        target.llPrice = null;
        target.boundaryPhotographerCost = null;
        target.llPhotographerCost = null;
        target.boundaryMarketingCost = null;
        target.llMarketingCost = null;
        target.llIncomeTypeItem1 = null;
        target.llIncomeTypeItem2 = null;
        target.llDiscountDesc = null;
        target.boundaryBuyer = null;
        target.llBuyer = null;
        target.boundarySeller = null;
        target.llSeller = null;
        target.llWorks = null;
        target.tvWorks = null;
        target.boundaryWorks = null;
    }
}
