/*
 * Pairs a list of CameraEntity records with an int upload mode; the list is stored by reference,
 * not copied.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.greendao.entity.CameraEntity;

import java.util.List;

/**
 * 上传事件  相机
 */
public class UpCameraEvent {

    public List<CameraEntity> mCameraEntities;
    public int state; // 上传方式


    public UpCameraEvent(List<CameraEntity> mCameraEntities, int state) {

        this.mCameraEntities = mCameraEntities;
        this.state = state;
    }
}
