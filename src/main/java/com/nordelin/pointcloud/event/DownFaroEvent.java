/*
 * Bundles a list of FaroFile records and a list of FaroEntity records with a download mode and a
 * floor id, all public fields set once by the constructor.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.greendao.entity.FaroEntity;
import com.nordelin.pointcloud.greendao.entity.FaroFile;

import java.util.List;

/**
 * 下载事件传递
 */
public class DownFaroEvent {
    public List<FaroFile> mFaroFiles;
    public List<FaroEntity> mFaroEntity;
    public int state;
    public long floorId;

    /**
     * @param mFaroFiles  文件总数据
     * @param mFaroEntity 本地数据
     * @param state       下载方式
     * @param floorId     楼层id
     */
    public DownFaroEvent(List<FaroFile> mFaroFiles, List<FaroEntity> mFaroEntity, int state, long floorId) {
        // Both lists are stored by reference, so changes the sender makes to them later are
        // visible to receivers.
        this.mFaroFiles = mFaroFiles;
        this.mFaroEntity = mFaroEntity;
        this.state = state;
        this.floorId = floorId;
    }
}
