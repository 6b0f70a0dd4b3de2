/*
 * Plain mutable holder for a withdrawal summary: a long named like the class, a long toUid, and
 * thirteen revenue categories, each kept as a String amount paired with a long count whose name
 * adds Cnt. Every field has a getter that returns it as stored and a setter that overwrites it.
 * There is no constructor beyond the default, no validation and no arithmetic. Amounts stay text,
 * so the class never parses, rounds or sums them, and callers own any conversion. No call order is
 * required, and unset fields read back as null for amounts and 0 for counts.
 */
package com.nordelin.pointcloud.mvp.model.entity;

/**
 * 提现汇总详情
 */

public class WithdrawalSummary {

    /**
     * Java allows a field to share its class's name; this one keeps the capital W, and its
     * accessors are getWithdrawalSummary and setWithdrawalSummary.
     */
    private long WithdrawalSummary;
    /**
     * A plain long with no range check; it reads back as 0 until set.
     */
    private long toUid;
    /**
     * accumulatedRevenue is not computed from the category fields below; the class never adds
     * them, so keeping it consistent with them is up to whoever fills the object.
     */
    private String accumulatedRevenue;
    /**
     * Counts are independent of amounts: setting an amount leaves its Cnt untouched, so an amount
     * and its count only agree if both setters are called.
     */
    private long accumulatedRevenueCnt;
    private String projectRevenue;
    private long projectRevenueCnt;
    private String projectPromotionRevenue;
    private long projectPromotionRevenueCnt;
    private String flowPromotionRevenue;
    private long flowPromotionRevenueCnt;
    private String receiptSaleRevenue;
    private long receiptSaleRevenueCnt;
    private String middleSaleRevenue;
    private long middleSaleRevenueCnt;
    /**
     * Some category names carry Total and others do not, but the class treats every pair alike, so
     * the naming implies no different handling here.
     */
    private String adTotalRevenue;
    private long adTotalRevenueCnt;
    private String scanTgRevenue;
    private long scanTgRevenueCnt;
    private String businessmanTotalRevenue;
    private long businessmanTotalRevenueCnt;
    /**
     * The Superior variants are fields of their own, so setting businessmanSuperiorTotalRevenue
     * never changes businessmanTotalRevenue and the reverse.
     */
    private String businessmanSuperiorTotalRevenue;
    private long businessmanSuperiorTotalRevenueCnt;
    private String consumerSuperiorTotalRevenue;
    private long consumerSuperiorTotalRevenueCnt;
    private String unionConsumerSuperiorTotalRevenue;
    private long unionConsumerSuperiorTotalRevenueCnt;
    private String enterpriseProjectSalesmanSuperiorTotalRevenue;
    private long enterpriseProjectSalesmanSuperiorTotalRevenueCnt;

    public long getWithdrawalSummary() {
        return WithdrawalSummary;
    }

    /**
     * The parameter shadows the field of the same name, so the this. prefix is what makes the
     * assignment reach the field; without it the parameter would be assigned to itself and the
     * field would stay 0.
     */
    public void setWithdrawalSummary(long WithdrawalSummary) {
        this.WithdrawalSummary = WithdrawalSummary;
    }

    public long getToUid() {
        return toUid;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    /**
     * Returns the stored text as is; before any set call this is null, so callers that parse it
     * must handle null as well as empty or non-numeric text.
     */
    public String getAccumulatedRevenue() {
        return accumulatedRevenue;
    }

    /**
     * Accepts any String, including null or empty, with no trimming or format check.
     */
    public void setAccumulatedRevenue(String accumulatedRevenue) {
        this.accumulatedRevenue = accumulatedRevenue;
    }

    /**
     * Returns 0 both when the count was never set and when it was set to 0; the class cannot tell
     * these apart.
     */
    public long getAccumulatedRevenueCnt() {
        return accumulatedRevenueCnt;
    }

    public void setAccumulatedRevenueCnt(long accumulatedRevenueCnt) {
        this.accumulatedRevenueCnt = accumulatedRevenueCnt;
    }

    public String getProjectRevenue() {
        return projectRevenue;
    }

    public void setProjectRevenue(String projectRevenue) {
        this.projectRevenue = projectRevenue;
    }

    public long getProjectRevenueCnt() {
        return projectRevenueCnt;
    }

    public void setProjectRevenueCnt(long projectRevenueCnt) {
        this.projectRevenueCnt = projectRevenueCnt;
    }

    public String getProjectPromotionRevenue() {
        return projectPromotionRevenue;
    }

    public void setProjectPromotionRevenue(String projectPromotionRevenue) {
        this.projectPromotionRevenue = projectPromotionRevenue;
    }

    public long getProjectPromotionRevenueCnt() {
        return projectPromotionRevenueCnt;
    }

    public void setProjectPromotionRevenueCnt(long projectPromotionRevenueCnt) {
        this.projectPromotionRevenueCnt = projectPromotionRevenueCnt;
    }

    public String getFlowPromotionRevenue() {
        return flowPromotionRevenue;
    }

    public void setFlowPromotionRevenue(String flowPromotionRevenue) {
        this.flowPromotionRevenue = flowPromotionRevenue;
    }

    public long getFlowPromotionRevenueCnt() {
        return flowPromotionRevenueCnt;
    }

    public void setFlowPromotionRevenueCnt(long flowPromotionRevenueCnt) {
        this.flowPromotionRevenueCnt = flowPromotionRevenueCnt;
    }

    public String getReceiptSaleRevenue() {
        return receiptSaleRevenue;
    }

    public void setReceiptSaleRevenue(String receiptSaleRevenue) {
        this.receiptSaleRevenue = receiptSaleRevenue;
    }

    public long getReceiptSaleRevenueCnt() {
        return receiptSaleRevenueCnt;
    }

    public void setReceiptSaleRevenueCnt(long receiptSaleRevenueCnt) {
        this.receiptSaleRevenueCnt = receiptSaleRevenueCnt;
    }

    public String getMiddleSaleRevenue() {
        return middleSaleRevenue;
    }

    public void setMiddleSaleRevenue(String middleSaleRevenue) {
        this.middleSaleRevenue = middleSaleRevenue;
    }

    public long getMiddleSaleRevenueCnt() {
        return middleSaleRevenueCnt;
    }

    public void setMiddleSaleRevenueCnt(long middleSaleRevenueCnt) {
        this.middleSaleRevenueCnt = middleSaleRevenueCnt;
    }

    public String getAdTotalRevenue() {
        return adTotalRevenue;
    }

    public void setAdTotalRevenue(String adTotalRevenue) {
        this.adTotalRevenue = adTotalRevenue;
    }

    public long getAdTotalRevenueCnt() {
        return adTotalRevenueCnt;
    }

    public void setAdTotalRevenueCnt(long adTotalRevenueCnt) {
        this.adTotalRevenueCnt = adTotalRevenueCnt;
    }

    public String getScanTgRevenue() {
        return scanTgRevenue;
    }

    public void setScanTgRevenue(String scanTgRevenue) {
        this.scanTgRevenue = scanTgRevenue;
    }

    public long getScanTgRevenueCnt() {
        return scanTgRevenueCnt;
    }

    public void setScanTgRevenueCnt(long scanTgRevenueCnt) {
        this.scanTgRevenueCnt = scanTgRevenueCnt;
    }

    public String getBusinessmanTotalRevenue() {
        return businessmanTotalRevenue;
    }

    public void setBusinessmanTotalRevenue(String businessmanTotalRevenue) {
        this.businessmanTotalRevenue = businessmanTotalRevenue;
    }

    public long getBusinessmanTotalRevenueCnt() {
        return businessmanTotalRevenueCnt;
    }

    public void setBusinessmanTotalRevenueCnt(long businessmanTotalRevenueCnt) {
        this.businessmanTotalRevenueCnt = businessmanTotalRevenueCnt;
    }

    public String getBusinessmanSuperiorTotalRevenue() {
        return businessmanSuperiorTotalRevenue;
    }

    public void setBusinessmanSuperiorTotalRevenue(String businessmanSuperiorTotalRevenue) {
        this.businessmanSuperiorTotalRevenue = businessmanSuperiorTotalRevenue;
    }

    public long getBusinessmanSuperiorTotalRevenueCnt() {
        return businessmanSuperiorTotalRevenueCnt;
    }

    public void setBusinessmanSuperiorTotalRevenueCnt(long businessmanSuperiorTotalRevenueCnt) {
        this.businessmanSuperiorTotalRevenueCnt = businessmanSuperiorTotalRevenueCnt;
    }

    public String getConsumerSuperiorTotalRevenue() {
        return consumerSuperiorTotalRevenue;
    }

    public void setConsumerSuperiorTotalRevenue(String consumerSuperiorTotalRevenue) {
        this.consumerSuperiorTotalRevenue = consumerSuperiorTotalRevenue;
    }

    public long getConsumerSuperiorTotalRevenueCnt() {
        return consumerSuperiorTotalRevenueCnt;
    }

    public void setConsumerSuperiorTotalRevenueCnt(long consumerSuperiorTotalRevenueCnt) {
        this.consumerSuperiorTotalRevenueCnt = consumerSuperiorTotalRevenueCnt;
    }

    public String getUnionConsumerSuperiorTotalRevenue() {
        return unionConsumerSuperiorTotalRevenue;
    }

    public void setUnionConsumerSuperiorTotalRevenue(String unionConsumerSuperiorTotalRevenue) {
        this.unionConsumerSuperiorTotalRevenue = unionConsumerSuperiorTotalRevenue;
    }

    public long getUnionConsumerSuperiorTotalRevenueCnt() {
        return unionConsumerSuperiorTotalRevenueCnt;
    }

    public void setUnionConsumerSuperiorTotalRevenueCnt(long unionConsumerSuperiorTotalRevenueCnt) {
        this.unionConsumerSuperiorTotalRevenueCnt = unionConsumerSuperiorTotalRevenueCnt;
    }

    public String getEnterpriseProjectSalesmanSuperiorTotalRevenue() {
        return enterpriseProjectSalesmanSuperiorTotalRevenue;
    }

    public void setEnterpriseProjectSalesmanSuperiorTotalRevenue(String enterpriseProjectSalesmanSuperiorTotalRevenue) {
        this.enterpriseProjectSalesmanSuperiorTotalRevenue = enterpriseProjectSalesmanSuperiorTotalRevenue;
    }

    public long getEnterpriseProjectSalesmanSuperiorTotalRevenueCnt() {
        return enterpriseProjectSalesmanSuperiorTotalRevenueCnt;
    }

    public void setEnterpriseProjectSalesmanSuperiorTotalRevenueCnt(long enterpriseProjectSalesmanSuperiorTotalRevenueCnt) {
        this.enterpriseProjectSalesmanSuperiorTotalRevenueCnt = enterpriseProjectSalesmanSuperiorTotalRevenueCnt;
    }
}
