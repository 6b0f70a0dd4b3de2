/*
 * Pairs a list of FaroEntity records with an int upload mode; the list reference is stored as
 * given.
 */
package com.nordelin.pointcloud.event;

import com.nordelin.pointcloud.greendao.entity.FaroEntity;

import java.util.List;

/**
 * 上传事件
 */
public class UpFaroEvent {

    public List<FaroEntity> mFaroEntity;
    public int state;  // 上传方式


    public UpFaroEvent(List<FaroEntity> mFaroEntity,int state) {

        this.mFaroEntity = mFaroEntity;
        this.state = state;
    }
}
