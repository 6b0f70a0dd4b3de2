/*
 * Holds one income record with its trade, return, shooting, discount, advertising and task fields,
 * on top of whatever IncomeRecBean carries, and lets Android pass it between components as a
 * Parcelable. writeToParcel lets the superclass write its part first and then writes the 42 fields
 * declared here in a fixed order. The Parcel constructor, reached through CREATOR, calls super(in)
 * and reads the same 42 values back in that same order and with the same types. The getters and
 * setters only read or replace single fields and never touch a parcel.
 */
package com.nordelin.pointcloud.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel layout is the superclass's values followed by this class's own, so any change to the
 * order in which IncomeRecBean writes or reads shifts every field below as well.
 */
public class IncomeRecordBean extends IncomeRecBean implements Parcelable {
    /**
     * A field the source never sets keeps its Java default: null for the Strings, 0 for the longs
     * and doubles. writeString and readString carry null through a parcel unchanged, so a null
     * buyerName comes back null, not empty.
     */
    private String buyerName;
    private long id;
    private String type;
    private String transactionId;
    private String tradeTime;
    private String tradeType;
    /**
     * The amounts and the ratio are doubles and travel through writeDouble and readDouble, which
     * keep the exact bits, so a value such as 12.5 comes back identical after a parcel round trip.
     */
    private double tradeFee;
    private double returnRatio;
    private double returnAmount;
    private String returnDesc;
    private String returnAmountDesc;
    private String statusMsg;
    private String goodsNames;
    private String demanderName;
    private String goodsName;
    //分佣单 转单人
    private String fromName;
    //分佣单 被分佣人
    private String toName;
    private String sellerName;
    private String outTradeNo;
    private String shootVersionDetail;
    private double shootVersionTotal;
    private String shootSynthetiseDetail;
    private double shootSynthetiseTotal;
    private double shootTotal;
    /**
     * discountRate is a String, unlike the double returnRatio, so it goes through writeString and
     * getDiscountRate returns the text unparsed.
     */
    private String discountRate;
    private String discountRateDesc;
    private String customerName;
    private String takerName;
    private double takerTradeFee;

    private double worksPromotion1stReturnAmount;
    private String ownerName;
    private String worksName;
    private long orderId;
    private String advertisingTime;
    private String advertisingRegion;
    private long recvId;
    private String recvTime;
    private long taskId;
    private String taskName;
    private String taskEndTime;
    private long recvTaskScanNum;
    /**
     * The scan fee is kept as a String while the scan count next to it is a long, so the two are
     * parcelled with different calls.
     */
    private String recvTaskScanFee;

    /**
     * Rebuilds a record from a parcel. super(in) must run first because the superclass's values
     * sit at the front of the parcel. Each read then takes the next value in the order
     * writeToParcel wrote it. For example, the fourth value read here is a String and lands in
     * transactionId only because transactionId was the fourth value written. Swapping two reads of
     * the same type would quietly exchange their values, and a read of the wrong type would
     * misalign every field after it.
     */
    protected IncomeRecordBean(Parcel in) {
        super(in);
        buyerName = in.readString();
        id = in.readLong();
        type = in.readString();
        transactionId = in.readString();
        tradeTime = in.readString();
        tradeType = in.readString();
        tradeFee = in.readDouble();
        returnRatio = in.readDouble();
        returnAmount = in.readDouble();
        returnDesc = in.readString();
        returnAmountDesc = in.readString();
        statusMsg = in.readString();
        goodsNames = in.readString();
        demanderName = in.readString();
        goodsName = in.readString();
        fromName = in.readString();
        toName = in.readString();
        sellerName = in.readString();
        outTradeNo = in.readString();
        shootVersionDetail = in.readString();
        shootVersionTotal = in.readDouble();
        shootSynthetiseDetail = in.readString();
        shootSynthetiseTotal = in.readDouble();
        shootTotal = in.readDouble();
        discountRate = in.readString();
        discountRateDesc = in.readString();
        customerName = in.readString();
        takerName = in.readString();
        takerTradeFee = in.readDouble();
        // takerTradeFee and worksPromotion1stReturnAmount are adjacent doubles, so swapping these
        // two reads would raise no error but would exchange the two amounts.
        worksPromotion1stReturnAmount = in.readDouble();
        ownerName = in.readString();
        worksName = in.readString();
        orderId = in.readLong();
        advertisingTime = in.readString();
        advertisingRegion = in.readString();
        recvId = in.readLong();
        recvTime = in.readString();
        taskId = in.readLong();
        taskName = in.readString();
        taskEndTime = in.readString();
        recvTaskScanNum = in.readLong();
        // Last value read. A new field has to be written and read at the same position in both
        // methods, and the simplest place is the end of each list.
        recvTaskScanFee = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(buyerName);
        dest.writeLong(id);
        dest.writeString(type);
        dest.writeString(transactionId);
        dest.writeString(tradeTime);
        dest.writeString(tradeType);
        dest.writeDouble(tradeFee);
        dest.writeDouble(returnRatio);
        dest.writeDouble(returnAmount);
        dest.writeString(returnDesc);
        dest.writeString(returnAmountDesc);
        dest.writeString(statusMsg);
        dest.writeString(goodsNames);
        dest.writeString(demanderName);
        dest.writeString(goodsName);
        dest.writeString(fromName);
        dest.writeString(toName);
        dest.writeString(sellerName);
        dest.writeString(outTradeNo);
        dest.writeString(shootVersionDetail);
        dest.writeDouble(shootVersionTotal);
        dest.writeString(shootSynthetiseDetail);
        dest.writeDouble(shootSynthetiseTotal);
        dest.writeDouble(shootTotal);
        dest.writeString(discountRate);
        dest.writeString(discountRateDesc);
        dest.writeString(customerName);
        dest.writeString(takerName);
        dest.writeDouble(takerTradeFee);
        dest.writeDouble(worksPromotion1stReturnAmount);
        dest.writeString(ownerName);
        dest.writeString(worksName);
        dest.writeLong(orderId);
        dest.writeString(advertisingTime);
        dest.writeString(advertisingRegion);
        dest.writeLong(recvId);
        dest.writeString(recvTime);
        dest.writeLong(taskId);
        dest.writeString(taskName);
        dest.writeString(taskEndTime);
        dest.writeLong(recvTaskScanNum);
        dest.writeString(recvTaskScanFee);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a parcel.
     * createFromParcel hands the parcel to the protected constructor, which reads the fields in
     * order.
     */
    public static final Creator<IncomeRecordBean> CREATOR = new Creator<IncomeRecordBean>() {
        @Override
        public IncomeRecordBean createFromParcel(Parcel in) {
            return new IncomeRecordBean(in);
        }

        @Override
        public IncomeRecordBean[] newArray(int size) {
            // Only allocates the array; each slot stays null until the framework fills it.
            return new IncomeRecordBean[size];
        }
    };

    public String getBuyerName() {
        return buyerName;
    }

    /**
     * Setters change only this instance. Another component sees the new value only if the object
     * is parcelled again after the call.
     */
    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public double getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(double tradeFee) {
        this.tradeFee = tradeFee;
    }

    public double getReturnRatio() {
        return returnRatio;
    }

    public void setReturnRatio(double returnRatio) {
        this.returnRatio = returnRatio;
    }

    public double getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public String getReturnDesc() {
        return returnDesc;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }

    public String getReturnAmountDesc() {
        return returnAmountDesc;
    }

    public void setReturnAmountDesc(String returnAmountDesc) {
        this.returnAmountDesc = returnAmountDesc;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getGoodsNames() {
        return goodsNames;
    }

    public void setGoodsNames(String goodsNames) {
        this.goodsNames = goodsNames;
    }

    public String getDemanderName() {
        return demanderName;
    }

    public void setDemanderName(String demanderName) {
        this.demanderName = demanderName;
    }

    public String getGoodsName() {
        return goodsName;
    }


    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getShootVersionDetail() {
        return shootVersionDetail;
    }

    public void setShootVersionDetail(String shootVersionDetail) {
        this.shootVersionDetail = shootVersionDetail;
    }

    public double getShootVersionTotal() {
        return shootVersionTotal;
    }

    public void setShootVersionTotal(double shootVersionTotal) {
        this.shootVersionTotal = shootVersionTotal;
    }

    public String getShootSynthetiseDetail() {
        return shootSynthetiseDetail;
    }

    public void setShootSynthetiseDetail(String shootSynthetiseDetail) {
        this.shootSynthetiseDetail = shootSynthetiseDetail;
    }

    public double getShootSynthetiseTotal() {
        return shootSynthetiseTotal;
    }

    public void setShootSynthetiseTotal(double shootSynthetiseTotal) {
        this.shootSynthetiseTotal = shootSynthetiseTotal;
    }

    public double getShootTotal() {
        return shootTotal;
    }

    public void setShootTotal(double shootTotal) {
        this.shootTotal = shootTotal;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getDiscountRateDesc() {
        return discountRateDesc;
    }

    public void setDiscountRateDesc(String discountRateDesc) {
        this.discountRateDesc = discountRateDesc;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getTakerName() {
        return takerName;
    }

    public void setTakerName(String takerName) {
        this.takerName = takerName;
    }

    public double getTakerTradeFee() {
        return takerTradeFee;
    }

    public void setTakerTradeFee(double takerTradeFee) {
        this.takerTradeFee = takerTradeFee;
    }

    /**
     * Returns the stored double as is; nothing in this class derives it from the other amounts.
     */
    public double getWorksPromotion1stReturnAmount() {
        return worksPromotion1stReturnAmount;
    }

    public void setWorksPromotion1stReturnAmount(double worksPromotion1stReturnAmount) {
        this.worksPromotion1stReturnAmount = worksPromotion1stReturnAmount;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getWorksName() {
        return worksName;
    }

    public void setWorksName(String worksName) {
        this.worksName = worksName;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getAdvertisingTime() {
        return advertisingTime;
    }

    public void setAdvertisingTime(String advertisingTime) {
        this.advertisingTime = advertisingTime;
    }

    public String getAdvertisingRegion() {
        return advertisingRegion;
    }

    public void setAdvertisingRegion(String advertisingRegion) {
        this.advertisingRegion = advertisingRegion;
    }

    public long getRecvId() {
        return recvId;
    }

    public void setRecvId(long recvId) {
        this.recvId = recvId;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public long getRecvTaskScanNum() {
        return recvTaskScanNum;
    }

    public void setRecvTaskScanNum(long recvTaskScanNum) {
        this.recvTaskScanNum = recvTaskScanNum;
    }

    /**
     * Returns the fee text exactly as stored, with no parsing or formatting.
     */
    public String getRecvTaskScanFee() {
        return recvTaskScanFee;
    }

    public void setRecvTaskScanFee(String recvTaskScanFee) {
        this.recvTaskScanFee = recvTaskScanFee;
    }
}
