/*
 * Displays income records in a RecyclerView. A single income-type code, fixed at construction,
 * picks the item layout and the binding branch for every row. onCreateViewHolder maps that code to
 * one of nine holder classes. onBindViewHolder then dispatches on the holder's runtime class,
 * casts the list element to the bean type that branch expects, and fills the views with formatted
 * text. Because both methods share the list and the type code, the list's elements must match the
 * bean type for that code. An optional click listener receives the clicked view and the holder's
 * adapter position.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.retrofit.response.IncomeRecBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecEnterpriseProjectBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecGoodsPromotionBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecGoodsSaleBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecMerchantPromotionBean;
import com.nordelin.pointcloud.retrofit.response.IncomeRecordBean;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收益记录适配器
 */
public class IncomeRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows to display, held by reference exactly as the caller passed them. May be null, which
     * gives an empty list. Each element must be the bean subtype that the active binding branch
     * casts to, such as IncomeRecGoodsSaleBean when the type is 7.
     */
    private List<IncomeRecBean> mList;
    /**
     * Income-type code, set once in the constructor. It selects the layout in onCreateViewHolder
     * and so the branch in onBindViewHolder, which means every row in one adapter shares the same
     * layout.
     */
    private int mIncomeType;
    /**
     * Optional row listener, read on each bind. While it is null, no click handlers are attached
     * to rows.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Handlers are attached only in onBindViewHolder, so a listener set here reaches only rows
     * bound afterwards. Set it before the adapter is attached, or rebind visible rows after
     * setting it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * No validation happens here: a null list is handled later by getItemCount, and an unknown
     * type code falls back to the generic layout.
     */
    public IncomeRecordsAdapter(List<IncomeRecBean> list, int incomeType) {
        mList = list;
        mIncomeType = incomeType;
    }

    // the item layout depends only on the income type
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Example: codes 9 and 10 both get the goods-promotion layout. Any code not tested here,
        // such as 0, 1 or 2, falls through to the generic item layout and ViewHolder.
        if (mIncomeType == 7) {
            // Passing attachToRoot false lets RecyclerView add the view itself while the parent
            // still supplies the layout params. Passing true would attach the row early and break
            // recycling.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_goods_sale, parent, false);
            holder = new GoodsSaleHolder(itemView);
        } else if (mIncomeType == 8) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_merchant_promotion, parent, false);
            holder = new MerchantPromotionHolder(itemView);
        } else if (mIncomeType == 9 || mIncomeType == 10) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_goods_promotion, parent, false);
            holder = new GoodsPromotionHolder(itemView);
        } else if (mIncomeType == 11) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_enterprise_project, parent, false);
            holder = new EnterpriseProjectHolder(itemView);
        } else if (mIncomeType == 4) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_receipt, parent, false);
            holder = new ReceiptHolder(itemView);
        } else if (mIncomeType == 5) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_ad_promotion, parent, false);
            holder = new AdHolder(itemView);
        } else if (mIncomeType == 6) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_ad_promotion_task, parent, false);
            holder = new TaskHolder(itemView);
        } else if (mIncomeType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records_middle_sale, parent, false);
            holder = new MiddleSaleHolder(itemView);
        } else {
            // Generic layout for every unlisted type code. Its labels are partly rewritten per
            // code in onBindViewHolder.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_records, parent, false);
            holder = new ViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder originHolder, int position) {
        // The holder class follows directly from mIncomeType via onCreateViewHolder. Each cast of
        // a list element in the branches below throws ClassCastException if that element is not
        // the bean type the branch expects.
        if (originHolder instanceof ViewHolder) {//通用
            ViewHolder holder = (ViewHolder) originHolder;
            IncomeRecordBean bean = (IncomeRecordBean) mList.get(position);
            // Only the listed codes write to the views. Any other code that reached the generic
            // holder leaves the views as inflated, or as a previous bind left them. Codes 0 and 1
            // share one binding.
            switch (mIncomeType) {
                case 0:
                case 1:
                    holder.tvTitle.setText(bean.getGoodsName());
                    // %.2f with Locale.CHINA rounds to two decimals with a dot separator and
                    // appends the currency suffix. For example, a trade fee of 12.5 prints 12.50元.
                    holder.tvItem1Value.setText(String.format(Locale.CHINA, "%.2f元", bean.getTradeFee()));
                    holder.tvItem2Value.setText(bean.getReturnDesc());
                    holder.tvTime.setText(bean.getTradeTime());
                    // The plus sign and suffix are added here. Formatter rounds half-up, so a
                    // return amount of 3.456 shows +3.46元 and 3.455 shows +3.46元.
                    holder.tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
                    break;
                case 2:
                    // Differs from cases 0 and 1 in two ways: the title is the buyer name rather
                    // than the goods name, and the first row's label is rewritten.
                    holder.tvTitle.setText(bean.getBuyerName());
                    // Relabels the first row as the recharge amount. Cases 0 and 1 keep whatever
                    // label the layout supplies.
                    holder.tvItem1Name.setText("充值金额");
                    holder.tvItem1Value.setText(String.format(Locale.CHINA, "%.2f元", bean.getTradeFee()));
                    holder.tvItem2Value.setText(bean.getReturnDesc());
                    holder.tvTime.setText(bean.getTradeTime());
                    holder.tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
                    break;
                case 3:
                    holder.tvTitle.setVisibility(View.GONE);
                    holder.tvItem1Name.setText("订单号");
                    holder.tvItem1Value.setText(bean.getOutTradeNo());
                    holder.tvItem2Name.setText("奖励分配系数");
                    holder.tvItem2Value.setText(String.valueOf(bean.getReturnRatio()));
                    holder.tvTime.setText(bean.getTradeTime());
                    holder.tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
                    break;
            }
            // Attached on every bind so the handler belongs to the current row. It reads
            // getAdapterPosition at click time rather than capturing position, so it stays right
            // after items move. That call returns -1 (NO_POSITION) while the holder is detached or
            // a layout change is pending.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, holder.getAdapterPosition()));
            }
        } else if (originHolder instanceof ReceiptHolder) {
            ReceiptHolder holder = (ReceiptHolder) originHolder;
            IncomeRecordBean bean = (IncomeRecordBean) mList.get(position);
            // Receipt rows show the demander name, the goods names and the order number, then two
            // priced rows whose labels also come from the record.
            holder.tvCustomer.setText(bean.getDemanderName());
            holder.tvWorksName.setText(bean.getGoodsNames());
            holder.tvOrderNum.setText(bean.getOutTradeNo());
            // Both row labels are detail strings from the record. Their values are the matching
            // totals formatted to two decimals, e.g. 80 prints 80.00元.
            holder.tvItem1Name.setText(bean.getShootVersionDetail());
            holder.tvItem1Value.setText(String.format(Locale.CHINA, "%.2f元", bean.getShootVersionTotal()));
            holder.tvItem2Name.setText(bean.getShootSynthetiseDetail());
            holder.tvItem2Value.setText(String.format(Locale.CHINA, "%.2f元", bean.getShootSynthetiseTotal()));
            // The discount row is hidden when the description is null or empty and shown
            // otherwise. Setting both states matters because a recycled holder keeps the
            // visibility from its last row.
            holder.llDiscountDesc.setVisibility(TextUtils.isEmpty(bean.getDiscountRateDesc()) ? View.GONE : View.VISIBLE);
            holder.tvDiscountDesc.setText(bean.getDiscountRateDesc());
            holder.tvTime.setText(bean.getTradeTime());
            // The income shown is the shoot total, not the return amount the generic layout uses.
            holder.tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getShootTotal()));
            if (mOnItemClickListener != null) {
                // The copy control passes itself as the view, so the listener can tell a copy tap
                // from a row tap by comparing the view or its id.
                holder.tvOrderNumCopy.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.tvOrderNumCopy, holder.getAdapterPosition()));
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, holder.getAdapterPosition()));
            }
        } else if (originHolder instanceof AdHolder) {
            AdHolder holder = (AdHolder) originHolder;
            IncomeRecordBean bean = (IncomeRecordBean) mList.get(position);
            // Ad rows copy text fields straight from the record with no formatting.
            holder.tvTitle.setText(bean.getOwnerName());
            holder.tvWorkName.setText(bean.getWorksName());
            holder.tvPosition.setText(bean.getAdvertisingRegion());
            holder.tvLaunchTime.setText(bean.getAdvertisingTime());
            holder.tvDetail.setText(bean.getReturnDesc());
            holder.tvTime.setText(bean.getTradeTime());
            // The income text arrives preformatted in the record; no sign or currency suffix is
            // added here.
            holder.tvIncome.setText(bean.getReturnAmountDesc());
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, holder.getAdapterPosition()));
            }
        } else if (originHolder instanceof TaskHolder) {
            TaskHolder holder = (TaskHolder) originHolder;
            IncomeRecordBean bean = (IncomeRecordBean) mList.get(position);
            // Task rows bind only title, end time and scan fee. This branch attaches no click
            // handler, even when a listener is set.
            holder.tvTitle.setText(bean.getTaskName());
            holder.tvTime.setText(bean.getTaskEndTime());
            holder.tvIncome.setText(bean.getRecvTaskScanFee());
        } else if (originHolder instanceof MiddleSaleHolder) {
            MiddleSaleHolder holder = (MiddleSaleHolder) originHolder;
            IncomeRecordBean bean = (IncomeRecordBean) mList.get(position);
            // Same customer, works and order-number fields as the receipt layout, plus a ratio
            // row.
            holder.tvCustomer.setText(bean.getDemanderName());
            holder.tvWorksName.setText(bean.getGoodsNames());
            holder.tvOrderNum.setText(bean.getOutTradeNo());
            // String.valueOf prints the ratio exactly as stored, with no rounding or unit.
            holder.tvRate.setText(String.valueOf(bean.getReturnRatio()));
            holder.tvTime.setText(bean.getTradeTime());
            // Formatted like the generic layout, so an amount of 7 shows +7.00元.
            holder.tvIncome.setText(String.format(Locale.CHINA, "+%.2f元", bean.getReturnAmount()));
            if (mOnItemClickListener != null) {
                holder.tvOrderNumCopy.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.tvOrderNumCopy, holder.getAdapterPosition()));
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, holder.getAdapterPosition()));
            }
        } else if (originHolder instanceof GoodsSaleHolder) {
            GoodsSaleHolder holder = (GoodsSaleHolder) originHolder;
            IncomeRecGoodsSaleBean bean = (IncomeRecGoodsSaleBean) mList.get(position);
            holder.tvTitle.setText(bean.getTitle());
            // String.valueOf turns the numeric order id into text, since a bare int passed to
            // setText would be read as a resource id.
            holder.tvOrderNum.setText(String.valueOf(bean.getOrder_id()));
            holder.tvTime.setText(bean.getCreate_time());
            holder.tvOrderState.setText(bean.getStatus_desc());
            holder.tvConsigneeName.setText(bean.getUser_name());
            // The four address parts are joined with no separators. A null part prints as the word
            // null inside the address.
            holder.tvConsigneeAddress.setText(String.format(Locale.CHINA, "%s%s%s%s", bean.getProvince_name(), bean.getCity_name(), bean.getCounty_name(), bean.getDetail_info()));
            holder.tvConsigneePhone.setText(bean.getTel_number());
            holder.tvBuyerNotes.setText(bean.getCustomer_notes());
            // The attributes arrive as a JSON array string of objects. Each object becomes
            // key:value, and the pairs are joined by semicolons. For example,
            // [{"attr_key":"color","attr_value":"red"},{"attr_key":"size","attr_value":"L"}] gives
            // color:red;size:L.
            try {
                if (!TextUtils.isEmpty(bean.getJson_sku_attrs())) {
                    JSONArray skus = new JSONArray(bean.getJson_sku_attrs());
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < skus.length(); i++) {
                        // getJSONObject throws if an element is not an object. That one bad
                        // element clears the whole attribute text through the catch below.
                        JSONObject object = skus.getJSONObject(i);
                        if (object != null) {
                            // The separator goes only before the second and later pairs, so there
                            // is no leading or trailing semicolon.
                            if (builder.length() > 0) {
                                builder.append(";");
                            }
                            // opt returns null for a missing key, and StringBuilder appends that
                            // as the text null.
                            builder.append(object.opt("attr_key"));
                            builder.append(":");
                            builder.append(object.opt("attr_value"));
                        }
                    }
                    holder.tvGoodsAttr.setText(builder.toString());
                } else {
                    // Cleared explicitly so that a recycled holder does not keep the previous
                    // row's attributes.
                    holder.tvGoodsAttr.setText("");
                }
            } catch (Exception e) {
                holder.tvGoodsAttr.setText("");
            }
            // %s prints the value's own text form, so freight and payment are not rounded to two
            // decimals as in other layouts.
            holder.tvFreight.setText(String.format(Locale.CHINA, "%s元", bean.getFreight_value()));
            holder.tvActualAmount.setText(String.format(Locale.CHINA, "%s元", bean.getActual_payment()));
            holder.tvCommissionRate.setText(bean.getSpu_commission_rate_desc());
            holder.tvMerchantIncome.setText(bean.getReturn_formula_desc());
            // The plus sign and currency suffix wrap the return amount as given, e.g. 5.5 shows
            // +5.5元.
            holder.tvIncome.setText(String.format(Locale.CHINA, "+%s元", bean.getReturn_amount()));
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, holder.getAdapterPosition()));
            }
        } else if (originHolder instanceof MerchantPromotionHolder) {
            MerchantPromotionHolder holder = (MerchantPromotionHolder) originHolder;
            IncomeRecMerchantPromotionBean bean = (IncomeRecMerchantPromotionBean) mList.get(position);
            holder.tvTitle.setText(bean.getTitle());
            // %d needs an integral order id; a floating or string value would make String.format
            // throw. For example, 1024 prints 订单号：1024, the order-number label followed by the id.
            holder.tvOrderNum.setText(String.format(Locale.CHINA, "订单号：%d", bean.getOrder_id()));
            holder.tvTime.setText(bean.getPay_time());
            try {
                // Same attribute parsing and fallback as the goods-sale branch: key:value pairs
                // joined by semicolons, or empty text on any failure.
                if (!TextUtils.isEmpty(bean.getJson_sku_attrs())) {
                    JSONArray skus = new JSONArray(bean.getJson_sku_attrs());
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < skus.length(); i++) {
                        JSONObject object = skus.getJSONObject(i);
                        if (object != null) {
                            if (builder.length() > 0) {
                                builder.append(";");
                            }
                            builder.append(object.opt("attr_key"));
                            builder.append(":");
                            builder.append(object.opt("attr_value"));
                        }
                    }
                    holder.tvGoodsAttr.setText(builder.toString());
                } else {
                    holder.tvGoodsAttr.setText("");
                }
            } catch (Exception e) {
                holder.tvGoodsAttr.setText("");
            }
            // Payment is printed unrounded with the currency suffix. Income source and commission
            // are text taken straight from the record.
            holder.tvActualAmount.setText(String.format(Locale.CHINA, "%s元", bean.getActual_payment()));
            holder.tvIncomeSource.setText(bean.getReturn_desc());
            holder.tvEstimatedCommission.setText(bean.getReturn_formula_desc());
            if (mOnItemClickListener != null) {

            }
        } else if (originHolder instanceof GoodsPromotionHolder) {
            GoodsPromotionHolder holder = (GoodsPromotionHolder) originHolder;
            IncomeRecGoodsPromotionBean bean = (IncomeRecGoodsPromotionBean) mList.get(position);
            holder.tvTitle.setText(bean.getTitle());
            // Order number formatting is the same as in the merchant-promotion branch, so the id
            // must be integral.
            holder.tvOrderNum.setText(String.format(Locale.CHINA, "订单号：%d", bean.getOrder_id()));
            holder.tvTime.setText(bean.getPay_time());
            try {
                // Parses attributes the same way as the two branches above, including clearing the
                // text when the string is empty.
                if (!TextUtils.isEmpty(bean.getJson_sku_attrs())) {
                    JSONArray skus = new JSONArray(bean.getJson_sku_attrs());
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < skus.length(); i++) {
                        JSONObject object = skus.getJSONObject(i);
                        if (object != null) {
                            if (builder.length() > 0) {
                                builder.append(";");
                            }
                            builder.append(object.opt("attr_key"));
                            builder.append(":");
                            builder.append(object.opt("attr_value"));
                        }
                    }
                    holder.tvGoodsAttr.setText(builder.toString());
                } else {
                    holder.tvGoodsAttr.setText("");
                }
            } catch (Exception e) {
                holder.tvGoodsAttr.setText("");
            }
            // The fields bound here match the merchant-promotion branch.
            holder.tvActualAmount.setText(String.format(Locale.CHINA, "%s元", bean.getActual_payment()));
            holder.tvIncomeSource.setText(bean.getReturn_desc());
            holder.tvEstimatedCommission.setText(bean.getReturn_formula_desc());
            if (mOnItemClickListener != null) {

            }
        } else if (originHolder instanceof EnterpriseProjectHolder) {
            EnterpriseProjectHolder holder = (EnterpriseProjectHolder) originHolder;
            IncomeRecEnterpriseProjectBean bean = (IncomeRecEnterpriseProjectBean) mList.get(position);
            // Enterprise project rows use camel-case bean getters. The record id fills the
            // order-number slot.
            holder.tvTitle.setText(bean.getProjectName());
            // %d requires an integral record id, e.g. 37 prints 订单号：37.
            holder.tvOrderNum.setText(String.format(Locale.CHINA, "订单号：%d", bean.getRecordId()));
            holder.tvTime.setText(bean.getPayTime());
            holder.tvCustomer.setText(bean.getEnterpriseName());
            holder.tvIncomeSource.setText(bean.getReturnDesc());
            holder.tvEstimatedCommission.setText(bean.getReturnFormulaDesc());
            if (mOnItemClickListener != null) {

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built and attached before any
        // data arrives.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Callback for row taps and order-number copy taps. It receives the tapped view and the
     * holder's adapter position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holder for the generic layout. Views are looked up by id once at creation so that binding
     * does not repeat findViewById; an id missing from the layout leaves its field null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvItem1Name, tvItem1Value, tvItem2Name, tvItem2Value, tvTime, tvIncome;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvItem1Name = itemView.findViewById(R.id.tv_item1_name);
            tvItem1Value = itemView.findViewById(R.id.tv_item1_value);
            tvItem2Name = itemView.findViewById(R.id.tv_item2_name);
            tvItem2Value = itemView.findViewById(R.id.tv_item2_value);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIncome = itemView.findViewById(R.id.tv_income);
        }
    }

    /**
     * Holder for the receipt layout, including the order-number copy control and the discount row
     * container.
     */
    static class ReceiptHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNum, tvOrderNumCopy, tvItem1Name, tvItem1Value, tvItem2Name, tvItem2Value, tvDiscountDesc, tvTime, tvIncome, tvCustomer, tvWorksName;
        LinearLayout llDiscountDesc;

        public ReceiptHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvOrderNumCopy = itemView.findViewById(R.id.tv_order_num_copy);
            tvItem1Name = itemView.findViewById(R.id.tv_item1_name);
            tvItem1Value = itemView.findViewById(R.id.tv_item1_value);
            tvItem2Name = itemView.findViewById(R.id.tv_item2_name);
            tvItem2Value = itemView.findViewById(R.id.tv_item2_value);
            // Container for the whole discount row, so one visibility change hides both its label
            // and its text.
            llDiscountDesc = itemView.findViewById(R.id.ll_discount_desc);
            tvDiscountDesc = itemView.findViewById(R.id.tv_discount_desc);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIncome = itemView.findViewById(R.id.tv_income);
            tvCustomer = itemView.findViewById(R.id.tv_customer);
            tvWorksName = itemView.findViewById(R.id.tv_works_name);
        }
    }

    /**
     * Holder for the ad layout; every field is filled from the record on bind.
     */
    static class AdHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvWorkName, tvPosition, tvLaunchTime, tvDetail, tvTime, tvIncome;

        public AdHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvWorkName = itemView.findViewById(R.id.tv_work_name);
            tvPosition = itemView.findViewById(R.id.tv_position);
            tvLaunchTime = itemView.findViewById(R.id.tv_launch_time);
            tvDetail = itemView.findViewById(R.id.tv_detail);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIncome = itemView.findViewById(R.id.tv_income);
        }
    }

    /**
     * Holder for the smallest layout: title, time and income only.
     */
    static class TaskHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvTime, tvIncome;

        public TaskHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIncome = itemView.findViewById(R.id.tv_income);
        }
    }

    /**
     * Holder for the layout bound by the MiddleSaleHolder branch; like the receipt holder, it
     * exposes an order-number copy control.
     */
    static class MiddleSaleHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNum, tvOrderNumCopy, tvRate, tvTime, tvIncome, tvCustomer, tvWorksName;

        public MiddleSaleHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvOrderNumCopy = itemView.findViewById(R.id.tv_order_num_copy);
            tvRate = itemView.findViewById(R.id.tv_rate);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvIncome = itemView.findViewById(R.id.tv_income);
            tvCustomer = itemView.findViewById(R.id.tv_customer);
            tvWorksName = itemView.findViewById(R.id.tv_works_name);
        }
    }

    /**
     * Holder for the goods-sale layout. It looks up consignee, pricing and settlement views, plus
     * row containers for several of them.
     */
    static class GoodsSaleHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvOrderNum, tvTime, tvOrderState, tvConsigneeName, tvConsigneeAddress,
                tvConsigneePhone, tvBuyerNotes, tvFreight, tvGoodsAttr, tvSettlementPattern,
                tvActualAmount, tvCommissionRate, tvMerchantIncome, tvSettlementPriceKey, tvSettlementPriceValue, tvIncome;
        LinearLayout llActualAmount, llCommissionRate, llMerchantIncome, llSettlementPrice;

        public GoodsSaleHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvOrderState = itemView.findViewById(R.id.tv_order_state);
            tvConsigneeName = itemView.findViewById(R.id.tv_consignee_name);
            tvConsigneeAddress = itemView.findViewById(R.id.tv_consignee_address);
            tvConsigneePhone = itemView.findViewById(R.id.tv_consignee_phone);
            tvBuyerNotes = itemView.findViewById(R.id.tv_buyer_notes);
            tvFreight = itemView.findViewById(R.id.tv_freight);
            tvGoodsAttr = itemView.findViewById(R.id.tv_goods_attr);
            tvSettlementPattern = itemView.findViewById(R.id.tv_settlement_pattern);
            llActualAmount = itemView.findViewById(R.id.ll_actual_amount);
            llCommissionRate = itemView.findViewById(R.id.ll_commission_rate);
            llMerchantIncome = itemView.findViewById(R.id.ll_merchant_income);
            tvActualAmount = itemView.findViewById(R.id.tv_actual_amount);
            tvCommissionRate = itemView.findViewById(R.id.tv_commission_rate);
            tvMerchantIncome = itemView.findViewById(R.id.tv_merchant_income);
            llSettlementPrice = itemView.findViewById(R.id.ll_settlement_price);
            tvSettlementPriceKey = itemView.findViewById(R.id.tv_settlement_price_key);
            tvSettlementPriceValue = itemView.findViewById(R.id.tv_settlement_price_value);
            tvIncome = itemView.findViewById(R.id.tv_income);
        }
    }

    /**
     * Holder for the merchant-promotion layout; its fields mirror GoodsPromotionHolder.
     */
    static class MerchantPromotionHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvOrderNum, tvTime, tvGoodsAttr, tvActualAmount, tvIncomeSource, tvEstimatedCommission;

        public MerchantPromotionHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvGoodsAttr = itemView.findViewById(R.id.tv_goods_attr);
            tvActualAmount = itemView.findViewById(R.id.tv_actual_amount);
            tvIncomeSource = itemView.findViewById(R.id.tv_income_source);
            tvEstimatedCommission = itemView.findViewById(R.id.tv_estimated_commission);
        }
    }

    /**
     * Holder for the goods-promotion layout, which serves both type codes 9 and 10.
     */
    static class GoodsPromotionHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvOrderNum, tvTime, tvGoodsAttr, tvActualAmount, tvIncomeSource, tvEstimatedCommission;

        public GoodsPromotionHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvGoodsAttr = itemView.findViewById(R.id.tv_goods_attr);
            tvActualAmount = itemView.findViewById(R.id.tv_actual_amount);
            tvIncomeSource = itemView.findViewById(R.id.tv_income_source);
            tvEstimatedCommission = itemView.findViewById(R.id.tv_estimated_commission);
        }
    }

    /**
     * Holder for the enterprise-project layout, with a customer field in place of the attribute
     * and payment fields.
     */
    static class EnterpriseProjectHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvOrderNum, tvTime, tvCustomer, tvIncomeSource, tvEstimatedCommission;

        public EnterpriseProjectHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCustomer = itemView.findViewById(R.id.tv_customer);
            tvIncomeSource = itemView.findViewById(R.id.tv_income_source);
            tvEstimatedCommission = itemView.findViewById(R.id.tv_estimated_commission);
        }
    }


}
