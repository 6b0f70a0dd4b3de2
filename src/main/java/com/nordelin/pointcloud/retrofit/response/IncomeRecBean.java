/*
 * Base Parcelable type for income records with no fields of its own: its Parcel constructor reads
 * nothing and writeToParcel writes nothing, and both subclasses call each of them first through
 * super.
 */
package com.nordelin.pointcloud.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

public class IncomeRecBean implements Parcelable{

    protected IncomeRecBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IncomeRecBean> CREATOR = new Creator<IncomeRecBean>() {
        @Override
        public IncomeRecBean createFromParcel(Parcel in) {
            return new IncomeRecBean(in);
        }

        @Override
        public IncomeRecBean[] newArray(int size) {
            return new IncomeRecBean[size];
        }
    };
}
