/*
 * Holds one signed agreement record as plain fields, each with a getter and setter and no logic.
 * signTime is kept as an unparsed String and protocolId stays 0 when unset.
 */
package com.nordelin.pointcloud.retrofit.response;

public class JoinAgreementBean {
    private long protocolId;
    /**
     * picUrl is stored as given; nothing here checks or resolves it.
     */
    private String picUrl;
    private String signTime;
    private String bizType;
    private String bizTypeDesc;

    public long getProtocolId() {
        return protocolId;
    }

    public void setProtocolId(long protocolId) {
        this.protocolId = protocolId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }


    public String getBizTypeDesc() {
        return bizTypeDesc;
    }

    public void setBizTypeDesc(String bizTypeDesc) {
        this.bizTypeDesc = bizTypeDesc;
    }
}
