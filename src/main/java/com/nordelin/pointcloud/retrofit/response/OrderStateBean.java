/*
 * Plain bean for a payment state reply, keeping the server's snake_case keys.
 */
package com.nordelin.pointcloud.retrofit.response;

/**
 * State of a payment order. trade_state is SUCCESS or REFUND once settled; any other value means
 * the order is still pending.
 */
public class OrderStateBean {
    /**
     * Compare with equals, e.g. "SUCCESS".equals(trade_state), which also handles a null state.
     */
    private String trade_state;
    /**
     * Descriptive text paired with trade_state; null when absent.
     */
    private String trade_state_desc;

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public String getTrade_state_desc() {
        return trade_state_desc;
    }

    public void setTrade_state_desc(String trade_state_desc) {
        this.trade_state_desc = trade_state_desc;
    }
}
