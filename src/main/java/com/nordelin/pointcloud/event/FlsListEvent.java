/*
 * Tells receivers either to update one FlsEntity (ONE) or to reload the list (REFRESH); the entity
 * constructor always sets type to ONE.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.greendao.entity.FlsEntity;

/**
 * fls list更新
 */
public class FlsListEvent {
    // 2 修改一个 3 重新加载
    public int type;
    public static final int ONE = 2;
    public static final int REFRESH = 3;
    public FlsEntity mFlsEntity;

    public FlsListEvent(FlsEntity mFlsEntity) {
        type = ONE;
        this.mFlsEntity = mFlsEntity;
    }

    public FlsListEvent(int type) {
        this.type = type;
    }

    /**
     * Replaces only the entity and leaves type as it was, so an event built with REFRESH keeps
     * REFRESH.
     */
    public void setOne(FlsEntity mFlsEntity) {
        this.mFlsEntity = mFlsEntity;
    }
}
