/*
 * Carries one int type, expected to be START (10) or STOP (11); the constructor stores any value
 * unchecked.
 */
package com.nordelin.pointcloud.event;

public class AutoUpPicEvent {
    public static final int START = 10;
    public static final int STOP = 11;
    // START/STOP
    public int type;

    public AutoUpPicEvent(int type) {
        this.type = type;
    }
}
