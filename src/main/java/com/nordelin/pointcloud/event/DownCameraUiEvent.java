/*
 * Holds one CameraEntity reference in a public field, assigned unchanged by the constructor.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.greendao.entity.CameraEntity;

/**
 * 文件下载UI更新
 */
public class DownCameraUiEvent {
    public CameraEntity mCameraEntity;

    public DownCameraUiEvent(CameraEntity mCameraEntity) {
        this.mCameraEntity = mCameraEntity;
    }
}
