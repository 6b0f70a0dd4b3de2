/*
 * Reacts to page changes in a ViewPager by warning the user when the page at index 1 is selected
 * while WifiUtils reports WiFi closed or isTheta false. The stored context feeds both WifiUtils
 * checks, and the stored view anchors the Snackbar. The scroll callbacks do nothing.
 */
package com.jalnevo.listener;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordelin.pointcloud.R;
import com.jess.arms.utils.WifiUtils;

public class ViewPagerListen implements ViewPager.OnPageChangeListener {

    private Context context;
    /**
     * Snackbar.make needs this view to find a parent to show the message in.
     */
    private View view;

    public ViewPagerListen(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            // Only index 1 is checked; selecting any other page shows nothing.
            case 1:
                boolean isWiFiOpen = WifiUtils.isWiFiOpen(context);
                boolean isTheta = WifiUtils.isTheta(context);
                // Both checks have already run, so the non-short-circuit & gives the same result
                // as &&: the warning shows unless WiFi is open and isTheta is true.
                isTheta = isWiFiOpen & isTheta;
                if (!isTheta) {
                    Snackbar.make(view, R.string.connection_wifi_first, Snackbar.LENGTH_SHORT)
                            .setAction("Action", null).show();
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
