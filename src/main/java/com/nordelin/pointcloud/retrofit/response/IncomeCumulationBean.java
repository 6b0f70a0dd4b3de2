/*
 * Holds three revenue totals (accumulated, last month and current month) as BigDecimal so money
 * stays exact. It only stores what is set and computes nothing, so each total is null until set.
 */
package com.nordelin.pointcloud.retrofit.response;

import java.math.BigDecimal;

public class IncomeCumulationBean {

    private BigDecimal accumulatedRevenue;
    private BigDecimal lastMonthRevenue;
    private BigDecimal currentMonthRevenue;

    public BigDecimal getAccumulatedRevenue() {
        return accumulatedRevenue;
    }

    public void setAccumulatedRevenue(BigDecimal accumulatedRevenue) {
        this.accumulatedRevenue = accumulatedRevenue;
    }

    public BigDecimal getLastMonthRevenue() {
        return lastMonthRevenue;
    }

    public void setLastMonthRevenue(BigDecimal lastMonthRevenue) {
        this.lastMonthRevenue = lastMonthRevenue;
    }

    public BigDecimal getCurrentMonthRevenue() {
        return currentMonthRevenue;
    }

    public void setCurrentMonthRevenue(BigDecimal currentMonthRevenue) {
        this.currentMonthRevenue = currentMonthRevenue;
    }
}
