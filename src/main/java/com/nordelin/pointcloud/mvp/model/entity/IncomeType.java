/*
 * Twelve int constants, 0 through 11 with no gaps or repeats, naming kinds of income.
 */
package com.nordelin.pointcloud.mvp.model.entity;

public interface IncomeType {
    int PROJECT = 0;
    int PROJECT_PROMOTION = 1;
    int FLOW_PROMOTION = 2;
    int MIDDLE_SALE = 3;
    int RECEIPT= 4;
    int AD_PROMOTION = 5;
    int AD_PROMOTION_TASK = 6;
    int GOODS_SALE = 7;
    int MERCHANT_PROMOTION = 8;
    int GOODS_PROMOTION = 9;
    int ALLIED_GOODS_PROMOTION = 10;
    int ENTERPRISE_PROJECT = 11;
}
