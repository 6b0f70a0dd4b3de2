/*
 * Callback interface that receives a WheelView and the index of the clicked item.
 */
package com.nordelin.pointcloud.dialog.timedialog;

public interface OnWheelClickedListener {
	void onItemClicked( WheelView wheel, int itemIndex);
}
