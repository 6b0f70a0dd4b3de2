/*
 * Holds one Wi-Fi entry as strings and sorts entries by their numeric level.
 */
package com.nordelin.pointcloud.greendao.entity;

/**
 * wifi 信息管理
 */
public class WifiBean implements Comparable<WifiBean> {
    /**
     * wifi名称  wifiName
     */
    public String wifiName;
    /**
     * 加密方式 capabilities
     */
    public String capabilities;
    /**
     * 信号强度标识 level
     */
    public String level;
    /**
     * 是否已连接
     */
    public String state;

    // 自定义比较方法，按照信号强度升序排列
    @Override
    public int compareTo(WifiBean anotherWifiInfo) {
        // level must parse as an int, or NumberFormatException is thrown; for example, -70 minus
        // -50 gives -20, so -70 sorts first.
        int val1 = Integer.parseInt(this.level);
        int val2 = Integer.parseInt(anotherWifiInfo.level);
        return (val1 - val2);
    }
}
