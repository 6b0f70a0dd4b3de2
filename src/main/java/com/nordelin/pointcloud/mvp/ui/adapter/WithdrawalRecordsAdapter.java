/*
 * Binds withdrawal records to RecyclerView rows, one row per record, with each row showing the
 * order number, ten revenue figures from the record's summary, and the payout details.
 * onCreateViewHolder inflates a row, and its ViewHolder looks up the text views once.
 * onBindViewHolder then fills them from the record at that position on every bind and recycle. A
 * listener set through setOnItemClickListener is attached to each row's copy view during binding
 * and receives the adapter position at click time.
 */
package com.nordelin.pointcloud.mvp.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.model.entity.WithdrawalSummary;
import com.nordelin.pointcloud.retrofit.response.WithdrawalRecordBean;

import java.util.List;
import java.util.Locale;

public class WithdrawalRecordsAdapter extends RecyclerView.Adapter<WithdrawalRecordsAdapter.ViewHolder> {

    /**
     * Read during each bind, so a listener set after rows are bound reaches them only when they
     * are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    private List<WithdrawalRecordBean> mList;
    /**
     * Created from the first parent's context and reused for every later row.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * The list is kept by reference, not copied; a null list gives an empty adapter through
     * getItemCount.
     */
    public WithdrawalRecordsAdapter(List<WithdrawalRecordBean> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's root take layout params suited to the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_withdrawal_records, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WithdrawalRecordBean bean = mList.get(position);
        WithdrawalSummary summary = bean.getWithdrawalSummary();

        // %s prints the trade number as-is after the fixed label, so a value of A1001 shows as the
        // label then " A1001", and a null value shows as the text null.
        holder.tvTitle.setText(String.format(Locale.CHINA, "提现订单号 %s", bean.getPartnerTradeNo()));
        // With no summary, the ten revenue views are cleared, so a recycled holder does not keep
        // the values of whichever record it showed before.
        if (summary != null) {
            // Each figure gets the 元 suffix, so a project revenue of 12.5 shows as "12.5元"; any
            // rounding or scale comes from the summary value itself, since %s adds none.
            holder.tvIncomeProject.setText(String.format(Locale.CHINA, "%s元", summary.getProjectRevenue()));
            holder.tvIncomeReceipt.setText(String.format(Locale.CHINA, "%s元", summary.getReceiptSaleRevenue()));
            holder.tvIncomeProjectPromotion.setText(String.format(Locale.CHINA, "%s元", summary.getProjectPromotionRevenue()));
            holder.tvIncomeFlowPromotion.setText(String.format(Locale.CHINA, "%s元", summary.getFlowPromotionRevenue()));
            holder.tvIncomeMiddleSale.setText(String.format(Locale.CHINA, "%s元", summary.getMiddleSaleRevenue()));
            holder.tvIncomeAdPromotion.setText(String.format(Locale.CHINA, "%s元", summary.getAdTotalRevenue()));
            holder.tvIncomeAdPromotionTask.setText(String.format(Locale.CHINA, "%s元", summary.getScanTgRevenue()));
            holder.tvIncomeGoodsSale.setText(String.format(Locale.CHINA, "%s元", summary.getBusinessmanTotalRevenue()));
            holder.tvIncomeMerchantPromotion.setText(String.format(Locale.CHINA, "%s元", summary.getBusinessmanSuperiorTotalRevenue()));
            holder.tvIncomeGoodsPromotion.setText(String.format(Locale.CHINA, "%s元", summary.getConsumerSuperiorTotalRevenue()));
        } else {
            holder.tvIncomeProject.setText("");
            holder.tvIncomeReceipt.setText("");
            holder.tvIncomeProjectPromotion.setText("");
            holder.tvIncomeFlowPromotion.setText("");
            holder.tvIncomeMiddleSale.setText("");
            holder.tvIncomeAdPromotion.setText("");
            holder.tvIncomeAdPromotionTask.setText("");
            holder.tvIncomeGoodsSale.setText("");
            holder.tvIncomeMerchantPromotion.setText("");
            holder.tvIncomeGoodsPromotion.setText("");
        }
        // These six views are set for every record, with or without a summary, so recycled rows
        // never keep them.
        holder.tvWithdrawalWay.setText(bean.getBizTypeDesc());
        holder.tvPayNum.setText(bean.getPaymentNo());
        holder.tvWithdrawalAmount.setText(String.format(Locale.CHINA, "%s元", bean.getWithdrawalAmount()));
        holder.tvAuditState.setText(bean.getStateDesc());
        holder.tvNotes.setText(bean.getRemark());
        holder.tvActualAmount.setText(String.format(Locale.CHINA, "%s元", bean.getActualAmount()));

        if (mOnItemClickListener != null) {
            // The position is read at click time rather than captured at bind, so it follows later
            // inserts and moves; it is RecyclerView.NO_POSITION if the item was removed before
            // layout ran.
            holder.tvCopy.setOnClickListener((view) -> {
                mOnItemClickListener.onItemClick(view, holder.getAdapterPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        // With zero items onBindViewHolder is never called, so mList.get is not reached on an
        // empty or null list.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Each id must exist in item_withdrawal_records, or its field stays null and setText on it
     * throws during binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvCopy, tvIncomeProject, tvIncomeReceipt, tvIncomeProjectPromotion, tvIncomeFlowPromotion, tvIncomeMiddleSale, tvIncomeAdPromotion, tvIncomeAdPromotionTask, tvIncomeGoodsSale, tvIncomeMerchantPromotion, tvIncomeGoodsPromotion;
        TextView tvWithdrawalWay, tvPayNum, tvWithdrawalAmount, tvAuditState, tvNotes, tvActualAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCopy = itemView.findViewById(R.id.tv_copy);
            tvIncomeProject = itemView.findViewById(R.id.tv_income_project);
            tvIncomeReceipt = itemView.findViewById(R.id.tv_income_receipt);
            tvIncomeProjectPromotion = itemView.findViewById(R.id.tv_income_project_promotion);
            tvIncomeFlowPromotion = itemView.findViewById(R.id.tv_income_flow_promotion);
            tvIncomeMiddleSale = itemView.findViewById(R.id.tv_income_middle_sale);
            tvIncomeAdPromotion = itemView.findViewById(R.id.tv_income_ad_promotion);
            tvIncomeAdPromotionTask = itemView.findViewById(R.id.tv_income_ad_promotion_task);
            tvIncomeGoodsSale = itemView.findViewById(R.id.tv_income_goods_sale);
            tvIncomeMerchantPromotion = itemView.findViewById(R.id.tv_income_merchant_promotion);
            tvIncomeGoodsPromotion = itemView.findViewById(R.id.tv_income_goods_promotion);

            tvWithdrawalWay = itemView.findViewById(R.id.tv_withdrawal_way);
            tvPayNum = itemView.findViewById(R.id.tv_pay_num);
            tvWithdrawalAmount = itemView.findViewById(R.id.tv_withdrawal_amount);
            tvAuditState = itemView.findViewById(R.id.tv_audit_state);
            tvNotes = itemView.findViewById(R.id.tv_notes);
            tvActualAmount = itemView.findViewById(R.id.tv_actual_amount);
        }
    }

    /**
     * Gets the clicked copy view and the row's adapter position, which indexes the list passed to
     * the constructor.
     */
    public interface OnItemClickListener{
        void onItemClick(View v, int position);
    }
}
