/*
 * Holds two string values, TokInfo and SesInfo, behind getters and setters; toString prints both
 * in quotes.
 */
package com.nordelin.pointcloud.mvp.model.entity;

public class HuaweiSession {
    private String TokInfo;
    private String SesInfo;

    public String getTokInfo() {
        return TokInfo;
    }

    public void setTokInfo(String tokInfo) {
        TokInfo = tokInfo;
    }

    public String getSesInfo() {
        return SesInfo;
    }

    public void setSesInfo(String sesInfo) {
        SesInfo = sesInfo;
    }

    @Override
    public String toString() {
        return "HuaweiSession{" +
                "TokInfo='" + TokInfo + '\'' +
                ", SesInfo='" + SesInfo + '\'' +
                '}';
    }
}
