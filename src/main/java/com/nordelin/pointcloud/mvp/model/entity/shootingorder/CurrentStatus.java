/*
 * Interface fields are implicitly public static final, making these three strings shared
 * constants.
 */
package com.nordelin.pointcloud.mvp.model.entity.shootingorder;

public interface CurrentStatus {
    String NORMAL = "normal"; // 正常
    String CANCELLED = "cancelled"; // 取消
    String REJECTED = "rejected"; // 驳回
}
