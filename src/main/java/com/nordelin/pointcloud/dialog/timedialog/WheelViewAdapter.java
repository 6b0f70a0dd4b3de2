/*
 * Gives a WheelView its item count and item views, and lets DataSetObserver instances register and
 * unregister for data-change notifications.
 */
package com.nordelin.pointcloud.dialog.timedialog;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	View getItem(int index, View convertView, ViewGroup parent);
	View getEmptyItem( View convertView, ViewGroup parent);
	void registerDataSetObserver( DataSetObserver observer);
	void unregisterDataSetObserver( DataSetObserver observer);
	int getItemsCount();
}
