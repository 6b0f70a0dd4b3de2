/*
 * Callback interface that receives a WheelView with its value before and after a change.
 */
package com.nordelin.pointcloud.dialog.timedialog;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
