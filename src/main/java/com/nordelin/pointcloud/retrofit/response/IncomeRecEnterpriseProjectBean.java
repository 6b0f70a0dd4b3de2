/*
 * Holds one enterprise-project income record and carries it between Android components as a
 * Parcel. The Parcel constructor reads the nine fields in the same order writeToParcel writes
 * them, after the empty base-class step, so any field change must be made in both methods
 * together. The getters and setters only read and replace fields, with no checks or derived
 * values.
 */
package com.nordelin.pointcloud.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 企业项目
 */
public class IncomeRecEnterpriseProjectBean extends IncomeRecBean implements Parcelable {

    /**
     * The ids are primitive longs, so an unset one parcels and reads back as 0, while every String
     * field stays null until it is set.
     */
    private long recordId;
    private String enterpriseName;
    private String projectName;
    private long salesmanUid;
    private String salesmanName;
    private String payTime;
    private String payment;
    private String returnDesc;
    private String returnFormulaDesc;

    /**
     * Rebuilds the object by position, not by name: the super call reads nothing, then two longs
     * and seven strings are read in writeToParcel's order; swapping two reads, say projectName and
     * salesmanName, would silently exchange their values.
     */
    protected IncomeRecEnterpriseProjectBean(Parcel in) {
        super(in);
        recordId = in.readLong();
        enterpriseName = in.readString();
        projectName = in.readString();
        salesmanUid = in.readLong();
        salesmanName = in.readString();
        payTime = in.readString();
        payment = in.readString();
        returnDesc = in.readString();
        returnFormulaDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base part first, which adds nothing, then the fields in the constructor's
        // read order; Parcel.writeString accepts null, so unset strings come back as null.
        super.writeToParcel(dest, flags);
        dest.writeLong(recordId);
        dest.writeString(enterpriseName);
        dest.writeString(projectName);
        dest.writeLong(salesmanUid);
        dest.writeString(salesmanName);
        dest.writeString(payTime);
        dest.writeString(payment);
        dest.writeString(returnDesc);
        dest.writeString(returnFormulaDesc);
    }

    /**
     * Lets the platform rebuild instances from a Parcel through the protected constructor;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<IncomeRecEnterpriseProjectBean> CREATOR = new Creator<IncomeRecEnterpriseProjectBean>() {
        @Override
        public IncomeRecEnterpriseProjectBean createFromParcel(Parcel in) {
            return new IncomeRecEnterpriseProjectBean(in);
        }

        @Override
        public IncomeRecEnterpriseProjectBean[] newArray(int size) {
            return new IncomeRecEnterpriseProjectBean[size];
        }
    };

    /**
     * Plain field accessors with no validation, so whatever is set here is exactly what
     * writeToParcel sends.
     */
    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public long getSalesmanUid() {
        return salesmanUid;
    }

    public void setSalesmanUid(long salesmanUid) {
        this.salesmanUid = salesmanUid;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getReturnFormulaDesc() {
        return returnFormulaDesc;
    }

    public void setReturnFormulaDesc(String returnFormulaDesc) {
        this.returnFormulaDesc = returnFormulaDesc;
    }
}
