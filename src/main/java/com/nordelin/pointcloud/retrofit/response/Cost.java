/*
 * Plain holder for one upload fee: a name, a total price as a double, a separate display tag for
 * that price, and a description. Nothing links costTotalPrice to costTotalPriceTag, so whoever
 * sets one must keep the other in step.
 */
package com.nordelin.pointcloud.retrofit.response;

/**
 * 上传文件收费
 */
public class Cost  {
    private String costName;
    private double costTotalPrice;
    private String costTotalPriceTag;
    private String costDesc;

    public String getCostName() {
        return costName;
    }

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public double getCostTotalPrice() {
        return costTotalPrice;
    }

    public void setCostTotalPrice(double costTotalPrice) {
        this.costTotalPrice = costTotalPrice;
    }

    public String getCostTotalPriceTag() {
        return costTotalPriceTag;
    }

    public void setCostTotalPriceTag(String costTotalPriceTag) {
        this.costTotalPriceTag = costTotalPriceTag;
    }

    public String getCostDesc() {
        return costDesc;
    }

    public void setCostDesc(String costDesc) {
        this.costDesc = costDesc;
    }
}
