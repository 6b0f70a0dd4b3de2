/*
 * Carries a stand UUID, a type code and an ImageRow; the codes run from 1 to 4 in the order
 * GET_THUMB, PROGRESS, GET_THETA, START_DOWN.
 */
package com.nordelin.pointcloud.event;

import com.jalnevo.bean.ImageRow;

/**
 * 进度条显示
 */

public class LoadThetaEvent {
    public String standUuid;
    public ImageRow mImageRow;
    public int type;
    public static final int GET_THETA = 3;
    public static final int PROGRESS = 2;
    public static final int GET_THUMB = 1;
    public static final int START_DOWN = 4;

    /**
     * @param standUuid  theta 归属
     * @param type    GET_THUMB/PROGRESS/GET_THETA/START_DOWN
     */
    public LoadThetaEvent(String standUuid, int type, ImageRow mImageRow) {
        this.standUuid = standUuid;
        this.type = type;
        this.mImageRow = mImageRow;
    }
}
