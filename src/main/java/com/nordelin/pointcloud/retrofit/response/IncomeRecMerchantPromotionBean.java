package com.nordelin.pointcloud.retrofit.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商户推广
 */
public class IncomeRecMerchantPromotionBean extends IncomeRecBean implements Parcelable {

    /**
     * Keys keep the server's snake_case names. The Parcel constructor reads them in the order
     * writeToParcel writes them.
     */
    private long order_id;
    private String title;
    private String pay_time;
    private String json_sku_attrs;
    private String actual_payment;
    private String return_desc;
    private String return_formula_desc;

    protected IncomeRecMerchantPromotionBean(Parcel in) {
        super(in);
        order_id = in.readLong();
        title = in.readString();
        pay_time = in.readString();
        json_sku_attrs = in.readString();
        actual_payment = in.readString();
        return_desc = in.readString();
        return_formula_desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(order_id);
        dest.writeString(title);
        dest.writeString(pay_time);
        dest.writeString(json_sku_attrs);
        dest.writeString(actual_payment);
        dest.writeString(return_desc);
        dest.writeString(return_formula_desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * JSON array text of {attr_key, attr_value} objects, or null.
     */
    public String getJson_sku_attrs() {
        return json_sku_attrs;
    }

    public void setJson_sku_attrs(String json_sku_attrs) {
        this.json_sku_attrs = json_sku_attrs;
    }

    public String getActual_payment() {
        return actual_payment;
    }

    public void setActual_payment(String actual_payment) {
        this.actual_payment = actual_payment;
    }

    public String getReturn_desc() {
        return return_desc;
    }

    public void setReturn_desc(String return_desc) {
        this.return_desc = return_desc;
    }

    public String getReturn_formula_desc() {
        return return_formula_desc;
    }

    public void setReturn_formula_desc(String return_formula_desc) {
        this.return_formula_desc = return_formula_desc;
    }
}
