/*
 * Pairs an int color value with a display name.
 */
package com.nordelin.pointcloud.mvp.model.entity;

public class MemberColor {
    public int color;
    public String name;
}
