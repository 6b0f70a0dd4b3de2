/*
 * Carries a type code from AUTO_START (9) to UPDATE (13), plus an ImageRow that stays null unless
 * setImageRow is called after construction.
 */
package com.nordelin.pointcloud.event;

import com.jalnevo.bean.ImageRow;

/**
 * uuid 变化事件 开始拍照
 */

public class StandEvent {
    public static final int START = 10;
    public static final int STOP = 11;
    public static final int INSERT = 12;
    public static final int UPDATE = 13;
    public static final int AUTO_START = 9;
    public int type;
    public ImageRow mImageRow;  // 详细数据  插入结束状态

    public StandEvent(int type) {
        this.type = type;
    }

    /**
     * @param mImageRow 详细数据  插入结束状态
     */
    public void setImageRow(ImageRow mImageRow) {
        this.mImageRow = mImageRow;
    }
}
