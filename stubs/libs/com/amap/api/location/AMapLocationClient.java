package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's AMapLocationClient (location SDK): the served client needs the map
 * provider's positioning service, which can't be had here, and only ever answers with an error.
 * The rest of the served SDK (AMapLocation, the options, the listener) stays. This one locates by
 * the device's GPS provider: the last known fix at once, then each new fix, told to the listeners
 * on the main thread as the SDK does; without permission or provider it tells an error. Only the
 * members the app calls.
 */
public class AMapLocationClient {
    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> mListeners = new ArrayList<>();
    private final LocationListener mGpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The option is ignored in this stub and GPS alone is used, unlike AMap's client, which
     * applies the option's mode, interval and one-shot setting.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        mListeners.remove(listener);
    }

    public void startLocation() {
        try {
            if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                deliver(error(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "GPS is off"));
                return;
            }
            Location last = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                deliver(new AMapLocation(last));
            }
            // Updates come every 1000 ms at most, with no minimum distance, whatever option was
            // set; AMap's client follows the option's interval.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mGpsListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliver(error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, e.getMessage()));
        }
    }

    public void stopLocation() {
        mLocationManager.removeUpdates(mGpsListener);
    }

    public void onDestroy() {
        stopLocation();
        mListeners.clear();
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    /** Tells the listeners later on the main thread, never within the call that started it. */
    private void deliver(AMapLocation location) {
        if (location.getErrorCode() == 0) {
            location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        }
        mMainHandler.post(() -> {
            for (AMapLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onLocationChanged(location);
            }
        });
    }
}
