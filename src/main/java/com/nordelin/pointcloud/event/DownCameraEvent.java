/*
 * Bundles a list of CameraEntity records with a download mode and a floor id, each stored in a
 * public field.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.greendao.entity.CameraEntity;

import java.util.List;

/**
 * 相机下载
 */
public class DownCameraEvent {
    public List<CameraEntity> mFaroEntity;
    public int state;
    public long floorId;

    /**
     * @param mFaroEntity 文件数据
     * @param state       下载方式
     * @param floorId     楼层id
     */

    public DownCameraEvent(List<CameraEntity> mFaroEntity, int state, long floorId) {
        // The list reference is kept, not copied, so later edits to that list show through here.
        this.mFaroEntity = mFaroEntity;
        this.state = state;
        this.floorId = floorId;
    }
}
