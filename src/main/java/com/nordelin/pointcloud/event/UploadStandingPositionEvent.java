/*
 * Carries one type code from ADD, START, STOP and INSERT, numbered 0 to 3; the constructor does
 * not check it.
 */
package com.nordelin.pointcloud.event;

/**
 * 通知上传站位状态信息
 */
public class UploadStandingPositionEvent {
    public static final int ADD = 0;
    public static final int START = 1;
    public static final int STOP = 2;
    public static final int INSERT = 3;

    public int type;

    public UploadStandingPositionEvent(int type) {
        this.type = type;
    }
}
