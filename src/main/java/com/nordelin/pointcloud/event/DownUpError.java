/*
 * Pairs an int state code with a String type, both public and set by the constructor.
 */
package com.nordelin.pointcloud.event;

public class DownUpError {
    public int state;  // 错误
    public String type; // 下载/上传

    public DownUpError(int state, String type) {
        this.state = state;
        this.type = type;
    }
}
