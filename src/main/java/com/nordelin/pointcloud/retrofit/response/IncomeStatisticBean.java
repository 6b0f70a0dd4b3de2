/*
 * Carries a set of revenue totals as BigDecimal values, each behind a plain getter and setter.
 * Nothing here sums, checks or derives the figures. Any total the source leaves unset stays null,
 * so callers must check for null before doing arithmetic with it. BigDecimal keeps the decimal
 * values exact, unlike the double amounts in IncomeRecordBean.
 */
package com.nordelin.pointcloud.retrofit.response;

import java.math.BigDecimal;

/**
 * There is no constructor, so a new instance starts with every total null until a setter or a
 * deserializer fills it.
 */
public class IncomeStatisticBean {
    //项目总收益
    private BigDecimal projectRevenue;
    //项目推广总收益
    private BigDecimal projectPromotionRevenue;
    //流量推广总收益
    private BigDecimal flowPromotionRevenue;
    /**
     * receiptSaleRevenue and middleSaleRevenue, like consumerSuperiorTotalRevenue below, have no
     * descriptive comment of their own, and nothing in this class computes them from the other
     * totals.
     */
    private BigDecimal receiptSaleRevenue;
    private BigDecimal middleSaleRevenue;
    //扫码总收益
    private BigDecimal adTotalRevenue;
    //扫码推广总收益
    private BigDecimal scanTgRevenue;
    //商家一次性收益
    private BigDecimal businessmanTotalRevenue;
    //商家推广总收益
    private BigDecimal businessmanSuperiorTotalRevenue;
    private BigDecimal consumerSuperiorTotalRevenue;
    //联盟总商家推广总收益
    private BigDecimal unionConsumerSuperiorTotalRevenue;
    //企业总项目推广总收益
    private BigDecimal enterpriseProjectSalesmanSuperiorTotalRevenue;

    /**
     * Returns the stored reference itself. BigDecimal is immutable, so a caller cannot change this
     * total through the returned value, only by calling the setter.
     */
    public BigDecimal getProjectRevenue() {
        return projectRevenue;
    }

    /**
     * Accepts any value, including null, without validation or rounding.
     */
    public void setProjectRevenue(BigDecimal projectRevenue) {
        this.projectRevenue = projectRevenue;
    }

    public BigDecimal getProjectPromotionRevenue() {
        return projectPromotionRevenue;
    }

    public void setProjectPromotionRevenue(BigDecimal projectPromotionRevenue) {
        this.projectPromotionRevenue = projectPromotionRevenue;
    }

    public BigDecimal getFlowPromotionRevenue() {
        return flowPromotionRevenue;
    }

    public void setFlowPromotionRevenue(BigDecimal flowPromotionRevenue) {
        this.flowPromotionRevenue = flowPromotionRevenue;
    }

    public BigDecimal getReceiptSaleRevenue() {
        return receiptSaleRevenue;
    }

    public void setReceiptSaleRevenue(BigDecimal receiptSaleRevenue) {
        this.receiptSaleRevenue = receiptSaleRevenue;
    }

    public BigDecimal getMiddleSaleRevenue() {
        return middleSaleRevenue;
    }

    public void setMiddleSaleRevenue(BigDecimal middleSaleRevenue) {
        this.middleSaleRevenue = middleSaleRevenue;
    }

    public BigDecimal getAdTotalRevenue() {
        return adTotalRevenue;
    }

    public void setAdTotalRevenue(BigDecimal adTotalRevenue) {
        this.adTotalRevenue = adTotalRevenue;
    }

    public BigDecimal getScanTgRevenue() {
        return scanTgRevenue;
    }

    public void setScanTgRevenue(BigDecimal scanTgRevenue) {
        this.scanTgRevenue = scanTgRevenue;
    }

    public BigDecimal getBusinessmanTotalRevenue() {
        return businessmanTotalRevenue;
    }

    public void setBusinessmanTotalRevenue(BigDecimal businessmanTotalRevenue) {
        this.businessmanTotalRevenue = businessmanTotalRevenue;
    }

    public BigDecimal getBusinessmanSuperiorTotalRevenue() {
        return businessmanSuperiorTotalRevenue;
    }

    public void setBusinessmanSuperiorTotalRevenue(BigDecimal businessmanSuperiorTotalRevenue) {
        this.businessmanSuperiorTotalRevenue = businessmanSuperiorTotalRevenue;
    }

    public BigDecimal getConsumerSuperiorTotalRevenue() {
        return consumerSuperiorTotalRevenue;
    }

    public void setConsumerSuperiorTotalRevenue(BigDecimal consumerSuperiorTotalRevenue) {
        this.consumerSuperiorTotalRevenue = consumerSuperiorTotalRevenue;
    }

    public BigDecimal getUnionConsumerSuperiorTotalRevenue() {
        return unionConsumerSuperiorTotalRevenue;
    }

    public void setUnionConsumerSuperiorTotalRevenue(BigDecimal unionConsumerSuperiorTotalRevenue) {
        this.unionConsumerSuperiorTotalRevenue = unionConsumerSuperiorTotalRevenue;
    }

    /**
     * Like the other getters, this may return null when the source gave no figure.
     */
    public BigDecimal getEnterpriseProjectSalesmanSuperiorTotalRevenue() {
        return enterpriseProjectSalesmanSuperiorTotalRevenue;
    }

    public void setEnterpriseProjectSalesmanSuperiorTotalRevenue(BigDecimal enterpriseProjectSalesmanSuperiorTotalRevenue) {
        this.enterpriseProjectSalesmanSuperiorTotalRevenue = enterpriseProjectSalesmanSuperiorTotalRevenue;
    }
}
