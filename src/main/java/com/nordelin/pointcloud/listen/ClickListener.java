/*
 * Callback for an item's click and long click, given its position.
 */
package com.nordelin.pointcloud.listen;

/**
 * item点击事件监听.
 */
public interface ClickListener {
    void click(int position);
    void longClick(int position);
}
