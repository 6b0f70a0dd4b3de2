/*
 * Shows the detail page for one income record: initData reads an integer "type" and an
 * IncomeRecordBean from the launching Intent, and a switch over the type chooses which labels,
 * rows and bean values fill one shared layout. Each of the five cases hides or reveals whole rows
 * and rewrites some titles, so the same layout serves several kinds of record. Amounts are printed
 * with two decimals and a 元 suffix. The trade time is set whenever a bean is present, whatever the
 * type. initData dereferences the @BindView fields, so they must be bound before it runs.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.retrofit.response.IncomeRecordBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.Locale;

public class IncomeDetailActivity extends BaseActivity{

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_price_name)
    TextView tvPriceName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_photographer_cost)
    TextView tvPhotographerCost;
    @BindView(R.id.tv_marketing_cost)
    TextView tvMarketingCost;
    @BindView(R.id.tv_income_type_title)
    TextView tvIncomeTypeTitle;
    @BindView(R.id.tv_income_type_value)
    TextView tvIncomeTypeValue;
    @BindView(R.id.tv_income_type_item1)
    TextView tvIncomeTypeItem1;
    @BindView(R.id.tv_income_type_item1_value)
    TextView tvIncomeTypeItem1Value;
    @BindView(R.id.tv_income_type_item2)
    TextView tvIncomeTypeItem2;
    @BindView(R.id.tv_income_type_item2_value)
    TextView tvIncomeTypeItem2Value;
    @BindView(R.id.tv_discount_desc)
    TextView tvDiscountDesc;
    @BindView(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @BindView(R.id.tv_seller_title)
    TextView tvSellerTitle;
    @BindView(R.id.tv_seller_name)
    TextView tvSellerName;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Each boundary* divider belongs to the ll* row of the same name; the switch in initData
     * changes each such row together with its divider, so no lone divider stays visible.
     */
    @BindView(R.id.boundary_price)
    View boundaryPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.boundary_photographer_cost)
    View boundaryPhotographerCost;
    @BindView(R.id.ll_photographer_cost)
    LinearLayout llPhotographerCost;
    @BindView(R.id.boundary_marketing_cost)
    View boundaryMarketingCost;
    @BindView(R.id.ll_marketing_cost)
    LinearLayout llMarketingCost;
    @BindView(R.id.ll_income_type_item1)
    LinearLayout llIncomeTypeItem1;
    @BindView(R.id.ll_income_type_item2)
    LinearLayout llIncomeTypeItem2;
    @BindView(R.id.ll_discount_desc)
    LinearLayout llDiscountDesc;
    @BindView(R.id.boundary_buyer)
    View boundaryBuyer;
    @BindView(R.id.ll_buyer)
    LinearLayout llBuyer;
    @BindView(R.id.boundary_seller)
    View boundarySeller;
    @BindView(R.id.ll_seller)
    LinearLayout llSeller;
    @BindView(R.id.ll_works)
    LinearLayout llWorks;
    @BindView(R.id.tv_works)
    TextView tvWorks;
    @BindView(R.id.boundary_works)
    View boundaryWorks;


    /**
     * Left empty: this screen takes nothing from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Every view bound above must exist in this layout.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_incomedetail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The back button acts like the system back key.
        btnBack.setOnClickListener(view -> onBackPressed());

        // A missing "type" extra falls back to 0. A value outside 0 to 4 matches no case, so only
        // the time below is filled and every row keeps the layout's defaults.
        int type = getIntent().getIntExtra("type", 0);
        IncomeRecordBean bean = getIntent().getParcelableExtra("bean");
        // With no "bean" extra, every text keeps the layout's defaults and only the back button is
        // wired.
        if (bean != null){
            switch (type) {
                // Case 0 keeps the buyer row but hides the seller row. Locale.CHINA makes the
                // decimal point '.', so a trade fee of 12.5 shows as 12.50元 and a return amount of
                // 3 shows as +3.00元.
                case 0:
                    llSeller.setVisibility(View.GONE);
                    boundarySeller.setVisibility(View.GONE);
                    tvName.setText(bean.getGoodsName());
                    tvPrice.setText(String.format(Locale.CHINA, "%.2f元", bean.getTradeFee()));
                    tvBuyerName.setText(bean.getBuyerName());
                    tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
                    tvIncomeTypeValue.setText(bean.getReturnDesc());
                    tvTradeNo.setText(bean.getTransactionId());
                    break;
                // Case 1 fills the same values as case 0 plus the seller name and hides nothing,
                // so both the buyer and the seller rows show.
                case 1:
                    tvName.setText(bean.getGoodsName());
                    tvPrice.setText(String.format(Locale.CHINA, "%.2f元", bean.getTradeFee()));
                    tvBuyerName.setText(bean.getBuyerName());
                    tvSellerName.setText(bean.getSellerName());
                    tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
                    tvIncomeTypeValue.setText(bean.getReturnDesc());
                    tvTradeNo.setText(bean.getTransactionId());
                    break;
                // Case 2 hides both party rows and relabels the price line. The buyer name moves
                // into the top name field instead.
                case 2:
                    llBuyer.setVisibility(View.GONE);
                    boundaryBuyer.setVisibility(View.GONE);
                    llSeller.setVisibility(View.GONE);
                    boundarySeller.setVisibility(View.GONE);
                    tvPriceName.setText("充值金额");
                    tvName.setText(bean.getBuyerName());
                    tvPrice.setText(String.format(Locale.CHINA, "%.2f元", bean.getTradeFee()));
                    tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
                    tvIncomeTypeValue.setText(bean.getReturnDesc());
                    tvTradeNo.setText(bean.getTransactionId());
                    break;
                // Case 3 replaces the top name with the works list and shows the photographer and
                // marketing cost rows. It also hides the buyer row and relabels the income-type
                // and seller titles, so the seller row carries the demander name.
                case 3:
                    llWorks.setVisibility(View.VISIBLE);
                    boundaryWorks.setVisibility(View.VISIBLE);
                    tvWorks.setText(bean.getGoodsNames());
                    tvName.setVisibility(View.GONE);
                    tvPriceName.setText("订单总价");
                    llPhotographerCost.setVisibility(View.VISIBLE);
                    llMarketingCost.setVisibility(View.VISIBLE);
                    boundaryPhotographerCost.setVisibility(View.VISIBLE);
                    boundaryMarketingCost.setVisibility(View.VISIBLE);
                    llBuyer.setVisibility(View.GONE);
                    boundaryBuyer.setVisibility(View.GONE);
                    tvIncomeTypeTitle.setText("奖励分配系数");
                    tvSellerTitle.setText("客户");
                    tvSellerName.setText(bean.getDemanderName());

                    tvPrice.setText(String.format(Locale.CHINA, "%.2f元", bean.getTradeFee()));
                    tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
                    tvPhotographerCost.setText(String.format(Locale.CHINA, "%.2f元", bean.getTakerTradeFee()));
                    tvMarketingCost.setText(String.format(Locale.CHINA, "%.2f元", bean.getWorksPromotion1stReturnAmount()));
                    // The ratio is printed as String.valueOf gives it, with no fixed decimals and
                    // no unit.
                    tvIncomeTypeValue.setText(String.valueOf(bean.getReturnRatio()));
                    tvBuyerName.setText(bean.getCustomerName());
                    // Cases 3 and 4 show getOutTradeNo, while cases 0 to 2 show getTransactionId.
                    tvTradeNo.setText(bean.getOutTradeNo());
                    break;
                // Case 4 puts the demander name at the top and removes the whole price line with
                // its label and divider. It shows the two income-type item rows, and the income
                // figure comes from getShootTotal instead of getReturnAmount.
                case 4:
                    llWorks.setVisibility(View.VISIBLE);
                    boundaryWorks.setVisibility(View.VISIBLE);
                    tvWorks.setText(bean.getGoodsNames());
                    tvName.setText(bean.getDemanderName());
                    tvPriceName.setVisibility(View.GONE);
                    llPrice.setVisibility(View.GONE);
                    boundaryPrice.setVisibility(View.GONE);
                    llIncomeTypeItem1.setVisibility(View.VISIBLE);
                    llIncomeTypeItem2.setVisibility(View.VISIBLE);
                    // TextUtils.isEmpty treats both null and "" as empty, so the discount row
                    // shows only when a description has text.
                    llDiscountDesc.setVisibility(TextUtils.isEmpty(bean.getDiscountRateDesc()) ? View.GONE : View.VISIBLE);
                    llBuyer.setVisibility(View.GONE);
                    boundaryBuyer.setVisibility(View.GONE);
                    llSeller.setVisibility(View.GONE);
                    boundarySeller.setVisibility(View.GONE);

                    tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getShootTotal()));
                    tvIncomeTypeItem1.setText(bean.getShootVersionDetail());
                    tvIncomeTypeItem1Value.setText(String.format(Locale.CHINA, "%.2f元", bean.getShootVersionTotal()));
                    tvIncomeTypeItem2.setText(bean.getShootSynthetiseDetail());
                    tvIncomeTypeItem2Value.setText(String.format(Locale.CHINA, "%.2f元", bean.getShootSynthetiseTotal()));
                    tvDiscountDesc.setText(bean.getDiscountRateDesc());
                    tvTradeNo.setText(bean.getOutTradeNo());
                    break;
            }
            
            // Set after the switch, so it also applies to type values that no case matches.
            tvTime.setText(bean.getTradeTime());
        }
    }

}
