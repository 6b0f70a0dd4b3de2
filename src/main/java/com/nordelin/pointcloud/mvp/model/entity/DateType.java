/*
 * Four int codes, 0 to 3, naming date ranges: today, yesterday, current month, last month.
 */
package com.nordelin.pointcloud.mvp.model.entity;

public interface DateType {
    int TODAY = 0;
    int YESTERDAY = 1;
    int CURRENT_MONTH = 2;
    int LAST_MONTH = 3;
}
