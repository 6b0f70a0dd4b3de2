/*
 * Holds one FaroEntity reference in a public field, assigned unchanged by the constructor.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.greendao.entity.FaroEntity;

/**
 * 下载UI更新
 */
public class DownFaroUiEvent {
    public FaroEntity mFaroEntity;

    public DownFaroUiEvent(FaroEntity faroEntity) {
        mFaroEntity = faroEntity;
    }
}
