/*
 * Plain bean for one row of a withdrawal history reply; every field is null until parsing or a
 * setter fills it.
 */
package com.nordelin.pointcloud.retrofit.response;

import com.nordelin.pointcloud.mvp.model.entity.WithdrawalSummary;

/**
 * One withdrawal. Amounts are decimal text; withdrawalSummary splits the amount by income source
 * and may be null.
 */
public class WithdrawalRecordBean {
    /**
     * partnerTradeNo and paymentNo are two separate trade numbers kept as text, so leading zeros
     * survive.
     */
    private String partnerTradeNo;
    private String paymentNo;
    /**
     * bizTypeDesc and stateDesc are text descriptions, not numeric codes.
     */
    private String bizTypeDesc;
    /**
     * E.g. "100.00" stays exact as text; parse it with BigDecimal rather than double if sums are
     * needed.
     */
    private String withdrawalAmount;
    /**
     * A separate field; nothing here derives it from withdrawalAmount.
     */
    private String actualAmount;
    private String stateDesc;
    private String remark;
    /**
     * A type from the model entity package, parsed straight from the reply.
     */
    private WithdrawalSummary withdrawalSummary;

    public String getPartnerTradeNo() {
        return partnerTradeNo;
    }

    public void setPartnerTradeNo(String partnerTradeNo) {
        this.partnerTradeNo = partnerTradeNo;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getBizTypeDesc() {
        return bizTypeDesc;
    }

    public void setBizTypeDesc(String bizTypeDesc) {
        this.bizTypeDesc = bizTypeDesc;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(String withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public WithdrawalSummary getWithdrawalSummary() {
        return withdrawalSummary;
    }

    public void setWithdrawalSummary(WithdrawalSummary withdrawalSummary) {
        this.withdrawalSummary = withdrawalSummary;
    }
}
