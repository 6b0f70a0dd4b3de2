/*
 * Pairs a string num with a check flag, both set by the constructor and printed by toString.
 */
package com.nordelin.pointcloud.mvp.model.entity;

public class ExposureAdapterData {
    public boolean check;
    public String num;

    public ExposureAdapterData(String num,boolean check) {
        this.num = num;
        this.check = check;
    }

    @Override
    public String toString() {
        return "ExposureAdapterData{" +
                "num='" + num + '\'' +
                ", check=" + check +
                '}';
    }
}
