/*
 * Connects the device to a Wi‑Fi network whose SSID contains a fixed marker substring, optionally
 * limited to an allow-list of SSIDs, and reports the outcome to the view. setActivity registers a
 * broadcast receiver, and searchFlashAirWifi starts the flow: it either turns Wi‑Fi on, reports an
 * already matching connection, or calls findAndConnect. findAndConnect scans, filters and then
 * connects directly, asks the user to choose, or reports an error. connectDevice adds the network
 * and sets deviceConnecting, and the receiver turns the later network-state broadcast into success
 * or failure. The flags wifiOpening and deviceConnecting are shared between these calls and the
 * receiver, so the receiver only acts on events the presenter started.
 */
package com.nordelin.pointcloud.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.nordelin.pointcloud.R;
import com.nordelin.pointcloud.mvp.contract.DownloadContract;
import com.nordelin.pointcloud.utils.WiFiUtil;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * One presenter per activity-scoped component; it is built through DownloadPresenter_Factory.
 */
@ActivityScope
public class DownloadPresenter extends BasePresenter<DownloadContract.Model, DownloadContract.View> {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private Activity mActivity;
    /**
     * Created in setActivity and unregistered in onDestroy through mActivity, so setActivity must
     * run before onDestroy.
     */
    private NetworkConnectChangedReceiver networkConnectChangedReceiver;
    //连接的wifi网络名
    private List<String> wifiNames;
    //连接类型
    private String connectType = "FARO";
    //wifi是否处于正在开启状态
    private boolean wifiOpening;
    //设备是否处于正在连接状态
    private boolean deviceConnecting;

    @Inject
    public DownloadPresenter(DownloadContract.Model model, DownloadContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
    }

    /**
     * Registers the receiver for Wi‑Fi on/off, Wi‑Fi network-state and connectivity broadcasts;
     * every asynchronous step of the connect flow completes through it.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkConnectChangedReceiver = new NetworkConnectChangedReceiver();
        activity.registerReceiver(networkConnectChangedReceiver, filter);
    }

    /**
     * Once this is cleared, the receiver ignores later network-state broadcasts, so a pending
     * connectDevice attempt reports neither success nor failure.
     */
    public void cancelConnecting() {
        deviceConnecting = false;
    }

    /**
     * An empty wifiNames list means any SSID with the marker substring is accepted, while a
     * non-empty list requires an exact SSID match; both arguments are stored for the receiver and
     * findAndConnect.
     */
    public void searchFlashAirWifi(boolean reConnect, String connectType, List<String> wifiNames) {
        this.connectType = connectType;
        this.wifiNames = wifiNames;
        // When Wi‑Fi is off, the method only asks to enable it; the receiver continues with
        // findAndConnect(2500) when WIFI_STATE_ENABLED arrives while wifiOpening is true.
        if (!WiFiUtil.getInstance(mApplication).isWifiEnabled()) {
            mRootView.showProgressDialog(mApplication.getString(R.string.opening_wifi), true);
            wifiOpening = true;
            WiFiUtil.getInstance(mApplication).openWifi();
        } else {
            if (WifiUtils.isFlashAir(mApplication) && reConnect) {
                // With reConnect, the current matching network is dropped and the code falls
                // through to a fresh scan below.
                WifiUtils.DisWiFi(mApplication);
            } else if (WifiUtils.isFlashAir(mApplication) && !reConnect) {
                if (wifiNames.size() > 0) {
                    // getConnectWifiSsid returns the SSID in double quotes, which are stripped
                    // before the list lookup; if the current SSID is not in the list, a new scan
                    // runs instead.
                    if (wifiNames.contains(WifiUtils.getConnectWifiSsid(mApplication).replace("\"", ""))) {
                        mRootView.flashWifiOk(WifiUtils.getConnectWifiSsid(mApplication).replace("\"", ""));
                        return;
                    }
                } else {
                    mRootView.flashWifiOk(WifiUtils.getConnectWifiSsid(mApplication).replace("\"", ""));
                    return;
                }

            }
            findAndConnect(0);
        }
    }

    /**
     * milliSeconds is how long to wait after startScan before reading results: 0 when Wi‑Fi was
     * already on, 2500 after it was just enabled, which gives the scan time to produce fresh
     * results.
     */
    private void findAndConnect(int milliSeconds) {
        mRootView.showProgressDialog(mApplication.getString(R.string.scaning_wifi), false);
        WiFiUtil.getInstance(mApplication).startScan();
        // The delay runs on a new thread and the result is handled on the main thread, because the
        // view is updated there.
        Observable.just(1).delay(milliSeconds, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Object>) o -> {
                    mRootView.dismissProgressDialog();
                    List<ScanResult> scanResults = WiFiUtil.getInstance(mApplication).getScanResults();
                    List<ScanResult> wifiList = new ArrayList<>();
                    // ScanResult.SSID has no quotes, so it is compared to wifiNames as is; for
                    // example, with an empty list every SSID containing the marker is kept.
                    for (ScanResult sr : scanResults) {
                        KLog.e(sr.SSID);
                        if (sr.SSID.contains("flashair")) {
                            if (wifiNames.size() > 0) {
                                if (wifiNames.contains(sr.SSID)) {
                                    wifiList.add(sr);
                                }
                            } else {
                                wifiList.add(sr);
                            }
                        }
                    }
                    // Zero matches is reported as an error, one match is joined without asking,
                    // and two or more are passed to the view so the user can pick one for
                    // connectDevice.
                    if (wifiList.size() == 0) {
                        mRootView.showMessage(mApplication.getString(R.string.no_wifi));
                        mRootView.connectErorr();
                    } else if (wifiList.size() == 1) {
                        connectDevice(wifiList.get(0));
                    } else {
                        mRootView.showChooseWifiDialog(wifiList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.e(throwable);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * If the phone is already on a matching network (an allowed SSID, or any marker SSID when the
     * list is empty), success is reported at once and scanResult is ignored.
     */
    public void connectDevice(ScanResult scanResult) { // 扫描出来的网络
        if (WifiUtils.isSpecialWifi(mApplication)) {
            String connectWifiSsid = WifiUtils.getConnectWifiSsid(mApplication).replace("\"", "");
            if (WifiUtils.isFlashAir(connectWifiSsid)) {
                if (wifiNames.size() > 0) {
                    if (wifiNames.contains(connectWifiSsid)) {
                        mRootView.flashWifiOk(connectWifiSsid);
                        return;
                    }
                } else {
                    mRootView.flashWifiOk(connectWifiSsid);
                    return;
                }
            }
        }
        //开始进行设备连接
        deviceConnecting = true;
        // deviceConnecting is set just before this, so the receiver treats the next CONNECTED
        // broadcast as the outcome of this attempt.
        mRootView.showDialog(mApplication.getString(R.string.connecting_sdcasrd));
        WiFiUtil wifiUtil = WiFiUtil.getInstance(mApplication);
        String wifiPwd;
        String name = scanResult.SSID;
        // The same fixed password and WPA2 cipher are used for every scanned network.
        wifiPwd = "12345678";
        KLog.e("addWiFiNetwork");
        // This call only starts the connection; success or failure arrives later as a
        // network-state broadcast.
        wifiUtil.addWiFiNetwork(name, wifiPwd, WiFiUtil.Data.WIFI_CIPHER_WPA2);

    }

    //监听wifi开关状态及网络连接变化
    public class NetworkConnectChangedReceiver extends BroadcastReceiver {
        /**
         * Handles both the Wi‑Fi state broadcast, which continues or aborts the enable step, and
         * the network-state broadcast, which finishes a connect attempt.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra defaults to 0, which equals WIFI_STATE_DISABLING, so it is
                // handled as disabling.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                switch (wifiState) {
                    case WifiManager.WIFI_STATE_ENABLED:
                        // Scanning resumes only when this presenter turned Wi‑Fi on; the return
                        // skips the error report below.
                        if (wifiOpening) {
                            wifiOpening = false;
                            findAndConnect(2500);
                            return;
                        }
                        break;
                    case WifiManager.WIFI_STATE_DISABLED:
                        wifiOpening = false;
                        break;
                    case WifiManager.WIFI_STATE_ENABLING:
                        if (wifiOpening) {
                            mRootView.showProgressDialog(mApplication.getString(R.string.wifi_is_opening), false);
                        }
                        break;
                    case WifiManager.WIFI_STATE_DISABLING:
                        wifiOpening = false;
                        break;
                }
                // Every Wi‑Fi state event that leaves wifiOpening false, including ENABLED when
                // the presenter did not turn Wi‑Fi on, calls connectErorr.
                if (!wifiOpening) {
                    mRootView.connectErorr();
                }
            }

            // The connectivity action is registered but not handled here; only the Wi‑Fi
            // network-state action is checked.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                boolean isConnected = false;
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    isConnected = state == NetworkInfo.State.CONNECTED;
                }
                WifiInfo localWifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                // Without EXTRA_WIFI_INFO, an error is reported even when no connect attempt is
                // pending.
                if (localWifiInfo == null) {
                    mRootView.connectErorr();
                } else {
                    if (deviceConnecting) {
                        if (isConnected) {
                            // A network id of -1 means the connection has no configured network,
                            // so the attempt stays pending until a broadcast with a real id
                            // arrives.
                            if (localWifiInfo.getNetworkId() != -1) {
                                deviceConnecting = false;
                                mRootView.dismissDialog();
                                // getSSID keeps its quotes, which does not affect the substring
                                // test; when the list is non-empty and the SSID is not in it, the
                                // dialog closes and nothing else is reported.
                                if (localWifiInfo.getSSID().contains("flashair")) {
                                    if (wifiNames.size() > 0) {
                                        if (wifiNames.contains(localWifiInfo.getSSID().replace("\"", ""))) {
                                            mRootView.showMessage(mApplication.getString(R.string.connect_ok));
                                            mRootView.flashWifiOk(localWifiInfo.getSSID().replace("\"", ""));
                                        }
                                    } else {
                                        mRootView.showMessage(mApplication.getString(R.string.connect_ok));
                                        mRootView.flashWifiOk(localWifiInfo.getSSID().replace("\"", ""));
                                    }
                                } else {
                                    mRootView.showMessage(mApplication.getString(R.string.connect_err));
                                    mRootView.connectErorr();
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mActivity.unregisterReceiver(networkConnectChangedReceiver);
        this.networkConnectChangedReceiver = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

}
