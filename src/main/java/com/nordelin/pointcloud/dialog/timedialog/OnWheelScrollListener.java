/*
 * Callback pair invoked with a WheelView when its scrolling starts and when it finishes.
 */
package com.nordelin.pointcloud.dialog.timedialog;

public interface OnWheelScrollListener {

	void onScrollingStarted( WheelView wheel );
	void onScrollingFinished( WheelView wheel );
}
