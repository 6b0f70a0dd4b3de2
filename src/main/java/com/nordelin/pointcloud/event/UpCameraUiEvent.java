/*
 * Holds one CameraEntity reference in a public field, assigned unchanged by the constructor.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.greendao.entity.CameraEntity;

/**
 * 本地操作，更新文件UI状态
 */
public class UpCameraUiEvent {
    public CameraEntity mCameraEntity;

    public UpCameraUiEvent(CameraEntity mCameraEntity) {
        this.mCameraEntity = mCameraEntity;
    }
}
