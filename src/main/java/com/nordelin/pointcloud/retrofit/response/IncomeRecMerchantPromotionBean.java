/*
 * The same record as a goods promotion under its own type, adding nothing but its own Parcel
 * constructor and CREATOR.
 */
package com.nordelin.pointcloud.retrofit.response;

import android.os.Parcel;

/**
 * 商户推广: the same record fields as a goods promotion.
 */
public class IncomeRecMerchantPromotionBean extends IncomeRecGoodsPromotionBean {

    protected IncomeRecMerchantPromotionBean(Parcel in) {
        super(in);
    }

    /**
     * Its own CREATOR makes unparcelling yield this subclass; the parent's would rebuild a goods
     * promotion instead.
     */
    public static final Creator<IncomeRecMerchantPromotionBean> CREATOR = new Creator<IncomeRecMerchantPromotionBean>() {
        @Override
        public IncomeRecMerchantPromotionBean createFromParcel(Parcel in) {
            return new IncomeRecMerchantPromotionBean(in);
        }

        @Override
        public IncomeRecMerchantPromotionBean[] newArray(int size) {
            return new IncomeRecMerchantPromotionBean[size];
        }
    };
}
