/*
 * Holds fourteen revenue amounts as text and carries them between components through a Parcel.
 * writeToParcel writes the fields in one fixed sequence, and the Parcel constructor reads them
 * back in that same sequence. CREATOR is the entry point the platform uses to reach that
 * constructor when it rebuilds the object. Apart from that the class is plain getters and setters
 * with no checks, so any amount may be null or any text at all.
 */
package com.nordelin.pointcloud.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Withdrawable totals by income source, as decimal text. accumulatedRevenue is what can be
 * withdrawn now. Parcelable so the withdrawal screen can hand it to the apply screen.
 */
public class WithdrawalStatisticBean implements Parcelable {
    /**
     * Every amount stays the exact text it was given, so no floating-point rounding happens here;
     * callers must parse it before doing arithmetic. Nothing assigns a default, so each field is
     * null until it is set or read from a parcel.
     */
    private String accumulatedRevenue;
    private String hasWithdrawalAccumulatedRevenue;
    private String projectRevenue;
    private String projectPromotionRevenue;
    private String flowPromotionRevenue;
    private String receiptSaleRevenue;
    private String middleSaleRevenue;
    private String adTotalRevenue;
    private String scanTgRevenue;
    private String businessmanTotalRevenue;
    private String businessmanSuperiorTotalRevenue;
    private String consumerSuperiorTotalRevenue;
    private String unionConsumerSuperiorTotalRevenue;
    private String enterpriseProjectTotalRevenue;

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected WithdrawalStatisticBean(Parcel in) {
        // A Parcel keeps no field names, only a stream of values, so this sequence must match
        // writeToParcel one for one. Reading a field out of place would silently shift every later
        // amount into the wrong field.
        accumulatedRevenue = in.readString();
        hasWithdrawalAccumulatedRevenue = in.readString();
        projectRevenue = in.readString();
        projectPromotionRevenue = in.readString();
        flowPromotionRevenue = in.readString();
        receiptSaleRevenue = in.readString();
        middleSaleRevenue = in.readString();
        adTotalRevenue = in.readString();
        scanTgRevenue = in.readString();
        businessmanTotalRevenue = in.readString();
        businessmanSuperiorTotalRevenue = in.readString();
        consumerSuperiorTotalRevenue = in.readString();
        unionConsumerSuperiorTotalRevenue = in.readString();
        enterpriseProjectTotalRevenue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back as null, so an incomplete bean
        // survives the round trip. A new field must be added here and in the constructor at the
        // same position.
        dest.writeString(accumulatedRevenue);
        dest.writeString(hasWithdrawalAccumulatedRevenue);
        dest.writeString(projectRevenue);
        dest.writeString(projectPromotionRevenue);
        dest.writeString(flowPromotionRevenue);
        dest.writeString(receiptSaleRevenue);
        dest.writeString(middleSaleRevenue);
        dest.writeString(adTotalRevenue);
        dest.writeString(scanTgRevenue);
        dest.writeString(businessmanTotalRevenue);
        dest.writeString(businessmanSuperiorTotalRevenue);
        dest.writeString(consumerSuperiorTotalRevenue);
        dest.writeString(unionConsumerSuperiorTotalRevenue);
        dest.writeString(enterpriseProjectTotalRevenue);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    /**
     * The platform looks this up by the exact name CREATOR on a public static field, so renaming
     * it or making it non-static breaks unparceling of this class.
     */
    public static final Creator<WithdrawalStatisticBean> CREATOR = new Creator<WithdrawalStatisticBean>() {
        @Override
        public WithdrawalStatisticBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which is why that constructor can't be
            // private.
            return new WithdrawalStatisticBean(in);
        }

        @Override
        public WithdrawalStatisticBean[] newArray(int size) {
            // Used when an array of these is unparceled; the slots start as null for the caller to
            // fill.
            return new WithdrawalStatisticBean[size];
        }
    };

    /**
     * Returns the stored text unchanged, with no parsing or formatting.
     */
    public String getAccumulatedRevenue() {
        return accumulatedRevenue;
    }

    public void setAccumulatedRevenue(String accumulatedRevenue) {
        this.accumulatedRevenue = accumulatedRevenue;
    }

    public String getHasWithdrawalAccumulatedRevenue() {
        return hasWithdrawalAccumulatedRevenue;
    }

    public void setHasWithdrawalAccumulatedRevenue(String hasWithdrawalAccumulatedRevenue) {
        this.hasWithdrawalAccumulatedRevenue = hasWithdrawalAccumulatedRevenue;
    }

    public String getProjectRevenue() {
        return projectRevenue;
    }

    public void setProjectRevenue(String projectRevenue) {
        this.projectRevenue = projectRevenue;
    }

    public String getProjectPromotionRevenue() {
        return projectPromotionRevenue;
    }

    public void setProjectPromotionRevenue(String projectPromotionRevenue) {
        this.projectPromotionRevenue = projectPromotionRevenue;
    }

    public String getFlowPromotionRevenue() {
        return flowPromotionRevenue;
    }

    public void setFlowPromotionRevenue(String flowPromotionRevenue) {
        this.flowPromotionRevenue = flowPromotionRevenue;
    }

    public String getReceiptSaleRevenue() {
        return receiptSaleRevenue;
    }

    public void setReceiptSaleRevenue(String receiptSaleRevenue) {
        this.receiptSaleRevenue = receiptSaleRevenue;
    }

    public String getMiddleSaleRevenue() {
        return middleSaleRevenue;
    }

    public void setMiddleSaleRevenue(String middleSaleRevenue) {
        this.middleSaleRevenue = middleSaleRevenue;
    }

    public String getAdTotalRevenue() {
        return adTotalRevenue;
    }

    public void setAdTotalRevenue(String adTotalRevenue) {
        this.adTotalRevenue = adTotalRevenue;
    }

    public String getScanTgRevenue() {
        return scanTgRevenue;
    }

    public void setScanTgRevenue(String scanTgRevenue) {
        this.scanTgRevenue = scanTgRevenue;
    }

    public String getBusinessmanTotalRevenue() {
        return businessmanTotalRevenue;
    }

    public void setBusinessmanTotalRevenue(String businessmanTotalRevenue) {
        this.businessmanTotalRevenue = businessmanTotalRevenue;
    }

    public String getBusinessmanSuperiorTotalRevenue() {
        return businessmanSuperiorTotalRevenue;
    }

    public void setBusinessmanSuperiorTotalRevenue(String businessmanSuperiorTotalRevenue) {
        this.businessmanSuperiorTotalRevenue = businessmanSuperiorTotalRevenue;
    }

    public String getConsumerSuperiorTotalRevenue() {
        return consumerSuperiorTotalRevenue;
    }

    public void setConsumerSuperiorTotalRevenue(String consumerSuperiorTotalRevenue) {
        this.consumerSuperiorTotalRevenue = consumerSuperiorTotalRevenue;
    }

    public String getUnionConsumerSuperiorTotalRevenue() {
        return unionConsumerSuperiorTotalRevenue;
    }

    public void setUnionConsumerSuperiorTotalRevenue(String unionConsumerSuperiorTotalRevenue) {
        this.unionConsumerSuperiorTotalRevenue = unionConsumerSuperiorTotalRevenue;
    }

    public String getEnterpriseProjectTotalRevenue() {
        return enterpriseProjectTotalRevenue;
    }

    public void setEnterpriseProjectTotalRevenue(String enterpriseProjectTotalRevenue) {
        this.enterpriseProjectTotalRevenue = enterpriseProjectTotalRevenue;
    }
}
