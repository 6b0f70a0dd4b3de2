/*
 * Wraps one location client and forwards each location update to every registered listener. On
 * newer systems the constructor asks for permissions, then builds the client with
 * transport-purpose options and leaves it stopped. Callers then chain startLocation and
 * stopLocation and finish with recycle.
 */
package com.nordelin.pointcloud.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationHelper implements AMapLocationListener {

    private AMapLocationClient mLocationClient;
    private List<AMapLocationListener> mCallbackList = new ArrayList<>();

    public LocationHelper(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissionToCheck = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            // Only the first permission, coarse location, is checked, but when it is missing all
            // five are requested with request code 0.
            int hasPermission = ActivityCompat.checkSelfPermission(activity.getApplicationContext(), permissionToCheck[0]);
            // 没有权限
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissionToCheck,0);
            }
        }
        mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //停止定位后，本地定位服务并不会被销毁
            mLocationClient.stopLocation();
        }
    }

    public LocationHelper startLocation() {
        mLocationClient.startLocation();
        return this;
    }

    public LocationHelper stopLocation() {
        mLocationClient.stopLocation();
        return this;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Listeners are called in registration order, and a listener registered twice is called
        // twice.
        for (AMapLocationListener listener : mCallbackList) {
            listener.onLocationChanged(amapLocation);
        }
    }

    /**
     * This stops and releases the client and then nulls the field, so calling start, stop or
     * recycle afterwards throws a NullPointerException.
     */
    public void recycle() {
        mLocationClient.stopLocation();
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.onDestroy();
        mLocationClient = null;
    }

    public LocationHelper registerListener(AMapLocationListener listener) {
        if (listener != null) {
            mCallbackList.add(listener);
        }
        return this;
    }

    /**
     * List.remove takes out only one occurrence, so a listener added twice needs two calls to be
     * removed.
     */
    public LocationHelper unregisterListener(AMapLocationListener listener) {
        if (listener != null) {
            mCallbackList.remove(listener);
        }
        return this;
    }
}
