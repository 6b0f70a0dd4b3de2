/*
 * Pairs a String type with the FaroEntity it concerns; both are public fields assigned once by the
 * constructor.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.greendao.entity.FaroEntity;

/**
 * 一个上载下载任务完成
 */
public class FaroDownUpFinishEvent {
    public String type;
    public FaroEntity mFaroEntity;

    public FaroDownUpFinishEvent(String type, FaroEntity mFaroEntity) {
        this.type = type;
        this.mFaroEntity = mFaroEntity;
    }
}
