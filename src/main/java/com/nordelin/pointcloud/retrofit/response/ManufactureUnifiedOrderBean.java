/*
 * Plain bean for a payment order reply, keeping the server's snake_case key names.
 */
package com.nordelin.pointcloud.retrofit.response;

/**
 * Unified order for a model manufacture payment. code_url is the text of the payment QR code and
 * out_trade_no is the number used to poll the order state.
 */
public class ManufactureUnifiedOrderBean {
    /**
     * Null when the reply lacks the key, in which case there is no QR text to show.
     */
    private String code_url;
    private String out_trade_no;

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
