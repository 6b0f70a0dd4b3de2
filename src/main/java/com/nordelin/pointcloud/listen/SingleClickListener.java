/*
 * Callback for a single click, identified by an int id.
 */
package com.nordelin.pointcloud.listen;

/***
 * 封装单击事件
 */
public interface SingleClickListener {
    void SingleClickListener(int id);
}
