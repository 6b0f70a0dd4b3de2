/*
 * Shows the detail of one goods-sale income record on a single screen. initData reads the record
 * passed in the launching Intent under the key "bean" and copies its fields into the bound views.
 * Plain text fields are set directly, ids and counts go through String.valueOf, money amounts get
 * a 元 suffix, the address becomes one joined string, and the SKU attribute JSON is flattened into
 * one line. Nothing is fetched or recalculated here: every value shown comes from that one
 * parcelable, and nothing is filled in if it is absent.
 */
package com.nordelin.pointcloud.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.retrofit.response.IncomeRecGoodsSaleBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @brief 商品带货收益明细
 */
public class IncomeDetailGoodsSaleActivity extends BaseActivity {

    /**
     * Views of the layout returned by initView, assigned by id in
     * IncomeDetailGoodsSaleActivity_ViewBinding and set back to null by its unbind, so they hold
     * views only between those two points.
     */
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @BindView(R.id.tv_consignee_address)
    TextView tvConsigneeAddress;
    @BindView(R.id.tv_consignee_phone)
    TextView tvConsigneePhone;
    @BindView(R.id.tv_buyer_notes)
    TextView tvBuyerNotes;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_trade_no)
    TextView tvTradeNo;
    @BindView(R.id.tv_logistics_company)
    TextView tvLogisticsCompany;
    @BindView(R.id.tv_tracking_no)
    TextView tvTrackingNo;
    @BindView(R.id.tv_spu)
    TextView tvSpu;
    @BindView(R.id.tv_goods_attr)
    TextView tvGoodsAttr;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_settlement_pattern)
    TextView tvSettlementPattern;
    @BindView(R.id.ll_settlement_price)
    LinearLayout llSettlementPrice;
    @BindView(R.id.tv_settlement_price)
    TextView tvSettlementPrice;
    @BindView(R.id.ll_commission_rate)
    LinearLayout llCommissionRate;
    @BindView(R.id.tv_commission_rate)
    TextView tvCommissionRate;
    @BindView(R.id.tv_merchant_income)
    TextView tvMerchantIncome;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource id whose views the @BindView fields refer to; every id bound in the
        // binding class must exist in this layout with a matching view type, or binding fails.
        return R.layout.activity_incomedetailgoodssale;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnBack.setOnClickListener(v -> onBackPressed());
        // getParcelableExtra returns null when the Intent has no "bean" extra; the whole block is
        // then skipped and the views keep whatever the layout gives them.
        IncomeRecGoodsSaleBean incomeRecGoodsSaleBean = getIntent().getParcelableExtra("bean");
        if (incomeRecGoodsSaleBean != null) {
            tvTitle.setText(incomeRecGoodsSaleBean.getTitle());
            // Wrapping in String.valueOf keeps a numeric id from being taken by setText(int) as a
            // string resource id; the same holds for the product id and SKU count below.
            tvOrderNo.setText(String.valueOf(incomeRecGoodsSaleBean.getOrder_id()));
            String timeStr = incomeRecGoodsSaleBean.getCreate_time();
            tvTime.setText(timeStr);
            tvOrderState.setText(incomeRecGoodsSaleBean.getStatus_desc());
            tvConsigneeName.setText(incomeRecGoodsSaleBean.getUser_name());
            // The four parts are joined with no separator, so province "A", city "B", county "C"
            // and detail "D" give "ABCD"; %s renders a null part as "null". Locale.CHINA fixes the
            // formatting instead of following the device locale.
            tvConsigneeAddress.setText(String.format(Locale.CHINA, "%s%s%s%s",
                    incomeRecGoodsSaleBean.getProvince_name(), incomeRecGoodsSaleBean.getCity_name(),
                    incomeRecGoodsSaleBean.getCounty_name(), incomeRecGoodsSaleBean.getDetail_info()));
            tvConsigneePhone.setText(incomeRecGoodsSaleBean.getTel_number());
            tvBuyerNotes.setText(incomeRecGoodsSaleBean.getCustomer_notes());

            // SKU attributes arrive as a JSON array of {attr_key, attr_value}; shown as "key:value;key:value"
            try {
                // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the
                // JSONArray parser.
                if (!TextUtils.isEmpty(incomeRecGoodsSaleBean.getJson_sku_attrs())) {
                    JSONArray skuList = new JSONArray(incomeRecGoodsSaleBean.getJson_sku_attrs());
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < skuList.length(); i++) {
                        // getJSONObject throws JSONException for an element that is not an object;
                        // the catch below then blanks the whole attribute line instead of showing
                        // a partial one.
                        JSONObject jsonObject = skuList.getJSONObject(i);
                        if (jsonObject != null) {
                            // The separator goes before every entry but the first, so
                            // {"color","red"} and {"size","M"} give "color:red;size:M" with no
                            // trailing ";".
                            if (sb.length() > 0) {
                                sb.append(";");
                            }
                            // opt returns null for a missing key, and StringBuilder appends null
                            // as the text "null", so an entry without attr_value shows as
                            // "key:null".
                            sb.append(jsonObject.opt("attr_key"));
                            sb.append(":");
                            sb.append(jsonObject.opt("attr_value"));
                        }
                    }
                    tvGoodsAttr.setText(sb.toString());
                } else {
                    tvGoodsAttr.setText("");
                }
            } catch (Exception e) {
                // Any parse failure, including a string that is not a JSON array, leaves an empty
                // attribute line rather than propagating out of initData.
                tvGoodsAttr.setText("");
            }

            tvSettlementPattern.setText(incomeRecGoodsSaleBean.getPay_method());

            // Amounts are shown exactly as the getter returns them with 元 appended; no rounding or
            // number formatting happens here, and a null amount reads "null元".
            tvActualAmount.setText(String.format(Locale.CHINA, "%s元", incomeRecGoodsSaleBean.getActual_payment()));
            tvCommissionRate.setText(incomeRecGoodsSaleBean.getSpu_commission_rate_desc());
            tvMerchantIncome.setText(incomeRecGoodsSaleBean.getReturn_formula_desc());
            // The income figure alone gets a leading "+", so a return amount of "12.50" is shown
            // as "+12.50元".
            tvIncome.setText(String.format(Locale.CHINA, "+%s元", incomeRecGoodsSaleBean.getReturn_amount()));
            tvFreight.setText(String.format(Locale.CHINA, "%s元", incomeRecGoodsSaleBean.getFreight_value()));
            tvPayMode.setText(incomeRecGoodsSaleBean.getPay_method());
            tvTime.setText(incomeRecGoodsSaleBean.getPay_time());
            tvTradeNo.setText(incomeRecGoodsSaleBean.getTransaction_id());
            tvLogisticsCompany.setText(incomeRecGoodsSaleBean.getDelivery_id());
            tvTrackingNo.setText(incomeRecGoodsSaleBean.getWaybill_id());
            tvSpu.setText(String.valueOf(incomeRecGoodsSaleBean.getProduct_id()));
            tvGoodsPrice.setText(String.format(Locale.CHINA, "%s元", incomeRecGoodsSaleBean.getProduct_price_value()));
            tvGoodsNum.setText(String.valueOf(incomeRecGoodsSaleBean.getSku_cnt()));
            tvMerchantIncome.setText(incomeRecGoodsSaleBean.getReturn_formula_desc());
        }
    }
}
