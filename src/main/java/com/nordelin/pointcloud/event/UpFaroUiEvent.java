/*
 * Holds one FaroEntity reference in a public field set by the constructor.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.greendao.entity.FaroEntity;

public class UpFaroUiEvent {
    public FaroEntity mFaroEntity;

    public UpFaroUiEvent(FaroEntity faroEntity) {
        mFaroEntity = faroEntity;
    }
}
