/*
 * Only type is set by the constructor; showMsg, downProjectId and upProjectId stay false and 0
 * until assigned, and the type codes are 1, 2, 5 and 10.
 */
package com.nordelin.pointcloud.event;

public class FlsEvent {
    public static final int GET = 1;
    public static final int UP = 2;
    public static final int STOP = 5;
    public static final int USB_GET = 10;

    public int type;
    public boolean showMsg;

    public long downProjectId;
    public long upProjectId;

    public FlsEvent(int type) {
        this.type = type;
    }
}
